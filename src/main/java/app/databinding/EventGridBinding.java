/*
 * Holds typed references to the views of one events-grid card and builds them in one pass. inflate
 * creates the layout, adds it to a parent only when asked, and hands it to bind. bind looks up
 * five child views by id and either builds the binding or throws, naming the first id it could not
 * find. The root is kept as a ConstraintLayout. Two extra fields give second names to the
 * event-name and event-time views, so either name reaches the same TextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of card_tv_event, a card of the events grid.
 */
public final class EventGridBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ImageView imageViewIsPlayable;
   public final ImageView imageViewIsRecordable;
   public final TextView textViewEventName;
   public final TextView textViewEventTime;
   public final TextView textViewNowPlaying;
   /** Same view as {@link #textViewEventTime}. */
   public final TextView time;
   /** Same view as {@link #textViewEventName}. */
   public final TextView title;

   /**
    * time and title are not separate parameters; they copy the event-time and event-name
    * references, so text set through title shows in textViewEventName.
    */
   public EventGridBinding(ConstraintLayout root, ImageView imageViewIsPlayable, ImageView imageViewIsRecordable, TextView textViewEventName, TextView textViewEventTime, TextView textViewNowPlaying) {
      this.root = root;
      this.imageViewIsPlayable = imageViewIsPlayable;
      this.imageViewIsRecordable = imageViewIsRecordable;
      this.textViewEventName = textViewEventName;
      this.textViewEventTime = textViewEventTime;
      this.textViewNowPlaying = textViewNowPlaying;
      this.time = textViewEventTime;
      this.title = textViewEventName;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static EventGridBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static EventGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates against parent without attaching, so the root gets layout params from parent,
      // then adds it by hand only when asked. Passing attachToParent true with a null parent fails
      // at addView.
      View root = inflater.inflate(R.layout.card_tv_event, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of card_tv_event; the first one missing aborts with its resource name. */
   @NonNull
   public static EventGridBinding bind(@NonNull View rootView) {
      // Holds the id being looked up so that, after a break, it names the first missing view
      // rather than the last one tried.
      int id;
      missing: {
         id = R.id.imageViewIsPlayable;
         ImageView imageViewIsPlayable = ViewBindings.findChildViewById(rootView, id);
         if (imageViewIsPlayable == null) {
            break missing;
         }
         id = R.id.imageViewIsRecordable;
         ImageView imageViewIsRecordable = ViewBindings.findChildViewById(rootView, id);
         if (imageViewIsRecordable == null) {
            break missing;
         }
         id = R.id.textViewEventName;
         TextView textViewEventName = ViewBindings.findChildViewById(rootView, id);
         if (textViewEventName == null) {
            break missing;
         }
         id = R.id.textViewEventTime;
         TextView textViewEventTime = ViewBindings.findChildViewById(rootView, id);
         if (textViewEventTime == null) {
            break missing;
         }
         id = R.id.textViewNowPlaying;
         TextView textViewNowPlaying = ViewBindings.findChildViewById(rootView, id);
         if (textViewNowPlaying == null) {
            break missing;
         }
         // bind needs a ConstraintLayout root: any other root passes all five lookups and then
         // throws ClassCastException here.
         return new EventGridBinding((ConstraintLayout) rootView, imageViewIsPlayable, imageViewIsRecordable, textViewEventName, textViewEventTime, textViewNowPlaying);
      }
      // Reached only through a break. If textViewEventTime is absent, the two image lookups and
      // the name lookup pass, id is left at R.id.textViewEventTime, and the message carries its
      // full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
