/*
 * Focusable leanback card for one TV event: the constructor resolves six required children of the
 * card_tv_event layout in order and keeps five of them, plus the root, in an EventGridBinding; a
 * missing child stops construction with a NullPointerException naming it.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.EventGridBinding;
import br.darkflix.darkflixplus.tv.R;
import util.AppUtilsKt;
import androidx.leanback.widget.BaseCardView;

public final class TvEventCardView extends BaseCardView {
    public final EventGridBinding binding;

    public final EventGridBinding getBinding() {
        return this.binding;
    }

    public TvEventCardView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.card_tv_event, this, false);
        this.addView(view);
        // Each lookup first records its ID in missingId, so the exception after the nested checks
        // reports the first view found missing; a layout without textViewEventTime, for example,
        // fails naming R.id.textViewEventTime.
        int missingId = R.id.imageViewIsPlayable;
        ImageView imageViewIsPlayable = (ImageView) AppUtilsKt.findChildViewById(view, R.id.imageViewIsPlayable);
        if (imageViewIsPlayable != null) {
            missingId = R.id.imageViewIsRecordable;
            ImageView imageViewIsRecordable = (ImageView) AppUtilsKt.findChildViewById(view,
                    R.id.imageViewIsRecordable);
            if (imageViewIsRecordable != null) {
                missingId = R.id.textViewEventName;
                TextView textViewEventName = (TextView) AppUtilsKt.findChildViewById(view, R.id.textViewEventName);
                if (textViewEventName != null) {
                    missingId = R.id.textViewEventTime;
                    TextView textViewEventTime = (TextView) AppUtilsKt.findChildViewById(view, R.id.textViewEventTime);
                    if (textViewEventTime != null) {
                        missingId = R.id.textViewNowPlaying;
                        TextView textViewNowPlaying = (TextView) AppUtilsKt.findChildViewById(view,
                                R.id.textViewNowPlaying);
                        if (textViewNowPlaying != null) {
                            missingId = R.id.topRowContainer;
                            // topRowContainer must exist but is only checked, not stored in the
                            // binding.
                            if (AppUtilsKt.findChildViewById(view, R.id.topRowContainer) != null) {
                                // The layout root itself is cast to ConstraintLayout, so a
                                // different root type fails with ClassCastException.
                                this.binding = new EventGridBinding((ConstraintLayout) view, imageViewIsPlayable,
                                        imageViewIsRecordable, textViewEventName, textViewEventTime,
                                        textViewNowPlaying);
                                // Focusable so the card can receive D-pad focus.
                                this.setFocusable(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the recorded ID to the full resource name used in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
