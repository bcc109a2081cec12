/*
 * Gives typed references to the views that show storage use for recordings. The inflate overloads
 * build the layout and pass it to bind. bind resolves the circular progress view and the three
 * text views, throwing with the resource name of the first one missing. Unlike the card bindings,
 * this one keeps the layout root in a field, and bind takes it directly from rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.ProviderTintedCircleProgressView;

/**
 * Views of view_recordings_report, the storage use of the recordings.
 */
public final class RecordingReportBinding implements ViewBinding {
   /**
    * The root is rootView itself, not a child found by id, so it needs no lookup.
    */
   public final LinearLayout root;
   public final ProviderTintedCircleProgressView progressView;
   public final TextView textViewPercent;
   public final TextView textViewRemaining;
   public final TextView textViewTotal;

   public RecordingReportBinding(LinearLayout root, ProviderTintedCircleProgressView progressView, TextView textViewPercent, TextView textViewRemaining, TextView textViewTotal) {
      this.root = root;
      this.progressView = progressView;
      this.textViewPercent = textViewPercent;
      this.textViewRemaining = textViewRemaining;
      this.textViewTotal = textViewTotal;
   }

   /**
    * Returns the stored root, narrowed to LinearLayout, so callers can use LinearLayout methods
    * without a cast.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
      return root;
   }

   @NonNull
   public static RecordingReportBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static RecordingReportBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that bind always receives the inflated root, which it then casts
      // to LinearLayout.
      View root = inflater.inflate(R.layout.view_recordings_report, parent, false);
      // A true flag needs a non-null parent, because addView is called on it directly.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of view_recordings_report; the first one missing aborts with its resource name. */
   @NonNull
   public static RecordingReportBinding bind(@NonNull View rootView) {
      int id;
      missing: {
         // id tracks the lookup in progress, so after a break it names the first view that was not
         // found.
         id = R.id.progress_view;
         ProviderTintedCircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
         if (progressView == null) {
            break missing;
         }
         id = R.id.text_view_percent;
         TextView textViewPercent = ViewBindings.findChildViewById(rootView, id);
         if (textViewPercent == null) {
            break missing;
         }
         id = R.id.text_view_remaining;
         TextView textViewRemaining = ViewBindings.findChildViewById(rootView, id);
         if (textViewRemaining == null) {
            break missing;
         }
         id = R.id.text_view_total;
         TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
         if (textViewTotal == null) {
            break missing;
         }
         // The cast requires the layout root to be a LinearLayout; any other root type throws
         // ClassCastException here, after all four children were found.
         return new RecordingReportBinding((LinearLayout) rootView, progressView, textViewPercent, textViewRemaining, textViewTotal);
      }
      // The failing id is turned into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
