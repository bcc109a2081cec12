/*
 * Holds the progress bar, error text and no-data text of the favourite channels layout. inflate
 * loads the layout detached, attaches it if asked, and passes it to bind, which resolves the three
 * views in order and throws naming the first absent id. No root is stored; getRoot returns the
 * progress bar's parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of fragment_favorite_channels.
 */
public final class FragmentFavoriteChannelsBinding implements ViewBinding {
   public final ProviderTintedProgressBar progressBar;
   public final TextView textViewError;
   public final TextView textViewNoData;

   public FragmentFavoriteChannelsBinding(ProviderTintedProgressBar progressBar, TextView textViewError, TextView textViewNoData) {
      this.progressBar = progressBar;
      this.textViewError = textViewError;
      this.textViewNoData = textViewNoData;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: progressBar is a direct child of it.
      return (View) progressBar.getParent();
   }

   @NonNull
   public static FragmentFavoriteChannelsBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent, so nothing is attached and no container layout params apply.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentFavoriteChannelsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false and adding by hand keeps root the layout's own root for bind.
      // A null parent with attachToParent true fails at addView.
      View root = inflater.inflate(R.layout.fragment_favorite_channels, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_favorite_channels; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentFavoriteChannelsBinding bind(@NonNull View rootView) {
      // Updated before each lookup, so the exception message names the id whose lookup broke out
      // of the block.
      int id;
      missing: {
         id = R.id.progressBar;
         ProviderTintedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missing;
         }
         id = R.id.textViewError;
         TextView textViewError = ViewBindings.findChildViewById(rootView, id);
         if (textViewError == null) {
            break missing;
         }
         id = R.id.textViewNoData;
         TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
         if (textViewNoData == null) {
            break missing;
         }
         return new FragmentFavoriteChannelsBinding(progressBar, textViewError, textViewNoData);
      }
      // Reached only through break missing, because a successful lookup returns inside the block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
