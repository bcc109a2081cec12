/*
 * Leanback card that shows a channel logo with a lock badge, inflated from its own layout. The
 * constructor finds both views and wraps them in a HolderImageBinding, which callers read through
 * getBinding. If either view is missing, it throws a NullPointerException that names the missing
 * view.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import br.darkflix.darkflixplus.tv.R;

import androidx.core.content.ContextCompat;

import app.databinding.HolderImageBinding;
import app.databinding.ImageHolderBinding;

import util.AppUtilsKt;

public final class ChannelCardView2 extends BaseCardView {
    public final HolderImageBinding binding;

    public final HolderImageBinding getBinding() {
        return this.binding;
    }

    public ChannelCardView2(Context context) {
        super(context);
        // Inflated without attaching and then added by hand, so the layout root becomes a child of
        // this card.
        View inflate = LayoutInflater.from(context).inflate(R.layout.card_home_channel, this, false);
        addView(inflate);
        int i = R.id.badgeItemLocked;
        // The badge lookup runs first. If it fails, i still holds the badge id for the error
        // message.
        View findChildViewById = AppUtilsKt.findChildViewById(inflate, R.id.badgeItemLocked);
        if (findChildViewById != null) {
            ImageView imageView = (ImageView) findChildViewById;
            ImageHolderBinding imageHolderBinding = new ImageHolderBinding(imageView, 0);
            int i2 = R.id.image_view_channel_logo;
            View findChildViewById2 = AppUtilsKt.findChildViewById(inflate, R.id.image_view_channel_logo);
            if (findChildViewById2 != null) {
                this.binding = new HolderImageBinding(imageHolderBinding, (ImageView) findChildViewById2);
                setBackgroundColor(ContextCompat.getColor(context, 17170445));
                // Focusable so that D-pad navigation can land on the card.
                setFocusable(true);
                return;
            }
            // Reached only when the logo lookup failed, so the message names the logo id.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
