/*
 * Holds the seven views of the detail fragment layout, plus four alias fields that point at three
 * of them under other names. inflate loads the layout and hands its root to bind, which resolves
 * the views in a fixed order and throws at the first absent id. The constructor fills both the
 * primary fields and the aliases from the same arguments, so each alias always refers to the same
 * object as its primary field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import eu.obvano.tv.views.DetailPosterView;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of fragment_detail.
 */
public final class FragmentDetailBinding implements ViewBinding {
   /**
    * getRoot reads this view's parent, so moving it deeper in the layout would change what getRoot
    * returns.
    */
   public final AspectRatioFrameLayout aspectRatioFrameLayout;
   public final ProviderTintedProgressBar progressBar;
   public final SurfaceView surfaceViewPreview;
   public final TextView textViewError;
   public final View viewDimmer;
   public final FrameLayout viewGradient;
   public final DetailPosterView viewPoster;
   /** Same view as {@link #viewPoster}. */
   public final DetailPosterView posterView;
   /** Same view as {@link #textViewError}. */
   public final TextView messageTextView;
   /** Same view as {@link #viewDimmer}: the dimmer the row-selection listener (kind 0) fades. */
   public final View overlay;
   /** Same view as {@link #viewPoster}: the poster the row-selection listener (kind 0) fades. */
   public final DetailPosterView header;

   public FragmentDetailBinding(AspectRatioFrameLayout aspectRatioFrameLayout, ProviderTintedProgressBar progressBar, SurfaceView surfaceViewPreview, TextView textViewError, View viewDimmer, FrameLayout viewGradient, DetailPosterView viewPoster) {
      this.aspectRatioFrameLayout = aspectRatioFrameLayout;
      this.progressBar = progressBar;
      this.surfaceViewPreview = surfaceViewPreview;
      this.textViewError = textViewError;
      this.viewDimmer = viewDimmer;
      this.viewGradient = viewGradient;
      this.viewPoster = viewPoster;
      // Aliases are assigned from the same parameters as their primary fields and have no lookup
      // of their own, so renaming or removing a primary view id affects its aliases too.
      this.posterView = viewPoster;
      this.messageTextView = textViewError;
      this.overlay = viewDimmer;
      this.header = viewPoster;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: aspectRatioFrameLayout is a direct child of it.
      return (View) aspectRatioFrameLayout.getParent();
   }

   @NonNull
   public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so no container layout params apply and nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied by hand after inflating detached, so the view passed to bind is
      // the layout root rather than parent. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_detail; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentDetailBinding bind(@NonNull View rootView) {
      // Holds the id being looked up, so the exception after the block names the first view not
      // found, e.g. R.id.surfaceViewPreview when the preview surface is absent.
      int id;
      missing: {
         id = R.id.aspectRatioFrameLayout;
         AspectRatioFrameLayout aspectRatioFrameLayout = ViewBindings.findChildViewById(rootView, id);
         if (aspectRatioFrameLayout == null) {
            break missing;
         }
         id = R.id.progressBar;
         ProviderTintedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missing;
         }
         id = R.id.surfaceViewPreview;
         SurfaceView surfaceViewPreview = ViewBindings.findChildViewById(rootView, id);
         if (surfaceViewPreview == null) {
            break missing;
         }
         id = R.id.textViewError;
         TextView textViewError = ViewBindings.findChildViewById(rootView, id);
         if (textViewError == null) {
            break missing;
         }
         id = R.id.viewDimmer;
         View viewDimmer = ViewBindings.findChildViewById(rootView, id);
         if (viewDimmer == null) {
            break missing;
         }
         id = R.id.viewGradient;
         FrameLayout viewGradient = ViewBindings.findChildViewById(rootView, id);
         if (viewGradient == null) {
            break missing;
         }
         id = R.id.viewPoster;
         DetailPosterView viewPoster = ViewBindings.findChildViewById(rootView, id);
         if (viewPoster == null) {
            break missing;
         }
         return new FragmentDetailBinding(aspectRatioFrameLayout, progressBar, surfaceViewPreview, textViewError, viewDimmer, viewGradient, viewPoster);
      }
      // Reached only through a break; getResourceName turns the numeric id into its
      // package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
