/*
 * Binds fragment_channels, rooted at a KeyInterceptFrameLayout, to its progress bar and the error
 * and no-data text views. Callers get a binding from inflate, which inflates the layout and passes
 * its root to bind, or they call bind on a view they already hold. bind checks progressBar, then
 * textViewError, then textViewNoData, and the first missing one aborts with its resource name.
 */
package eu.obvano.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.KeyInterceptFrameLayout;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of fragment_channels.
 */
public final class FragmentChannelsBinding implements ViewBinding {
   /**
    * getRoot returns this field typed as KeyInterceptFrameLayout, so callers reach its own methods
    * without a cast.
    */
   private final KeyInterceptFrameLayout rootView;
   public final ProviderTintedProgressBar progressBar;
   public final TextView textViewError;
   public final TextView textViewNoData;

   public FragmentChannelsBinding(KeyInterceptFrameLayout rootView, ProviderTintedProgressBar progressBar, TextView textViewError, TextView textViewNoData) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.textViewError = textViewError;
      this.textViewNoData = textViewNoData;
   }

   @Override
   @NonNull
   public KeyInterceptFrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_channels, parent, false);
      // parent is only touched when attaching; passing true with a null parent fails with
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_channels; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentChannelsBinding bind(@NonNull View rootView) {
      int id;
      // Control leaves this labeled block only through a break, since its last statement returns,
      // so the code after it runs only for a missing view.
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
         return new FragmentChannelsBinding((KeyInterceptFrameLayout) rootView, progressBar, textViewError, textViewNoData);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
