/*
 * A details-screen button whose icon and label follow a PlayButtonState. setState stores the state
 * and calls applyState, which picks the icon by state kind and builds the label from that kind
 * plus an optional detail text. The constructor starts in Playable with no detail.
 */
package eu.obvano.tv.views;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;


import br.darkflix.darkflixplus.tv.R;

import app.model.PlayButtonState;

import internal.Intrinsics;

public final class PlayButton extends DetailsActionButton {
    public PlayButtonState state;

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.f(context, "context");
        Intrinsics.f(attrs, "attrs");

        // Assigned directly rather than through setState, then applied once so the button first
        // shows the plain play label.
        state = new PlayButtonState.Playable(null);
        applyState(state);
    }

    public final void applyState(PlayButtonState value) {
        // Every state other than PurchaseRequired, including kinds not handled below, gets the
        // play icon.
        int iconRes = value instanceof PlayButtonState.PurchaseRequired
                ? R.drawable.ic_buy
                : R.drawable.ic_play;
        Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);

        String text;
        if (value instanceof PlayButtonState.PurchaseRequired) {
            text = getResources().getString(R.string.label_buy);
        } else if (value instanceof PlayButtonState.Playable) {
            String baseText = getResources().getString(R.string.label_play);
            Intrinsics.e(baseText, "resources.getString(R.string.label_play)");
            PlayButtonState.Playable playState = (PlayButtonState.Playable) value;
            String playtime = playState.detail;
            // A null or blank detail leaves the bare label; otherwise one space joins them, so if
            // the label resolves to Play and the detail is 45 min, the text is "Play 45 min".
            text = playtime == null || StringsKt.isBlank(playtime)
                    ? baseText
                    : String.format("%s %s", new Object[]{baseText, playState.detail});
        } else if (value instanceof PlayButtonState.Available) {
            String baseText = getResources().getString(R.string.label_continue);
            Intrinsics.e(baseText, "resources.getString(R.string.label_continue)");
            PlayButtonState.Available continueState = (PlayButtonState.Available) value;
            String continuetime = continueState.detail;
            text = continuetime == null || StringsKt.isBlank(continuetime)
                    ? baseText
                    : String.format("%s %s", new Object[]{baseText, continueState.detail});
        } else {
            // Any other state clears the text but keeps the icon set above.
            text = null;
        }
        setText(text);
    }

    public final void setState(PlayButtonState newValue) {
        Intrinsics.f(newValue, "value");
        state = newValue;
        applyState(newValue);
    }

    public final PlayButtonState getState() {
        return state;
    }
}
