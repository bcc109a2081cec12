/*
 * Binds the next playback items layout: a FrameLayout root with a progress bar, a countdown label
 * and an error label. inflate loads the layout detached and optionally attaches it, and bind
 * resolves the three views in order, throwing with the first missing id's name. The title field
 * has no lookup of its own; the constructor sets it to the countdown label.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of fragment_next_playback_items.
 */
public final class FragmentNextPlaybackItemsBinding implements ViewBinding {
   /**
    * Kept from bind's argument and returned by getRoot as is.
    */
   private final FrameLayout rootView;
   public final ProviderTintedProgressBar progressBar;
   public final TextView textViewCountDown;
   public final TextView textViewError;
   /** The countdown label, under the name the row-selection listener (kind 3) sets its prompt by. */
   public final TextView title;

   public FragmentNextPlaybackItemsBinding(FrameLayout rootView, ProviderTintedProgressBar progressBar, TextView textViewCountDown, TextView textViewError) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.textViewCountDown = textViewCountDown;
      this.textViewError = textViewError;
      // title and textViewCountDown always refer to the same TextView, so text set through either
      // shows in the one label.
      this.title = textViewCountDown;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentNextPlaybackItemsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentNextPlaybackItemsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Detached inflation keeps root the layout's own root for bind. A null parent with
      // attachToParent true fails at addView.
      View root = inflater.inflate(R.layout.fragment_next_playback_items, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_next_playback_items; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentNextPlaybackItemsBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up, so the error after the block names the view that was
      // absent.
      int id;
      missing: {
         id = R.id.progressBar;
         ProviderTintedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missing;
         }
         id = R.id.textViewCountDown;
         TextView textViewCountDown = ViewBindings.findChildViewById(rootView, id);
         if (textViewCountDown == null) {
            break missing;
         }
         id = R.id.textViewError;
         TextView textViewError = ViewBindings.findChildViewById(rootView, id);
         if (textViewError == null) {
            break missing;
         }
         // The cast requires the layout root to be a FrameLayout.
         return new FragmentNextPlaybackItemsBinding((FrameLayout) rootView, progressBar, textViewCountDown, textViewError);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
