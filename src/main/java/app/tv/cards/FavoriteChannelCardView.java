/*
 * Leanback card for a favorite channel. It shows a logo inside a clipped container, two
 * favorite-state icons and a channel name, all held in a FavoriteChannelBinding. Unselected cards
 * are dimmed in two ways: an overlay view gets the framework's dimmed-level alpha, and the name
 * fades by the complementary amount. setSelected removes the overlay and shows the name at full
 * opacity.
 */
package app.tv.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.BaseCardView;

import br.darkflix.darkflixplus.tv.R;

import androidx.core.content.ContextCompat;

import app.databinding.FavoriteChannelBinding;

import util.AppUtilsKt;

public final class FavoriteChannelCardView extends BaseCardView {

    public final FavoriteChannelBinding binding;
    /**
     * Read as a leanback fraction with base 1, so it is a plain alpha between 0 and 1. Field
     * initializers run after super(context) returns, so getContext is already set here. Example:
     * with a level of 0.3, the overlay gets alpha 0.3 and the name 0.7.
     */
    public final float dimmedLevel = getContext().getResources().getFraction(R.fraction.lb_view_dimmed_level, 1, 1);

    public final FavoriteChannelBinding getBinding() {
        return this.binding;
    }

    public FavoriteChannelCardView(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.card_favorite_channel, this, false);
        addView(inflate);
        int i = R.id.imageViewChannelLogo;
        View findChildViewById = AppUtilsKt.findChildViewById(inflate, R.id.imageViewChannelLogo);
        if (findChildViewById != null) {
            i = R.id.imageViewIsInFavorites;
            View findChildViewById2 = AppUtilsKt.findChildViewById(inflate, R.id.imageViewIsInFavorites);
            if (findChildViewById2 != null) {
                i = R.id.imageViewIsNotInFavorites;
                View findChildViewById3 = AppUtilsKt.findChildViewById(inflate, R.id.imageViewIsNotInFavorites);
                if (findChildViewById3 != null) {
                    i = R.id.logoContainer;
                    View findChildViewById4 = AppUtilsKt.findChildViewById(inflate, R.id.logoContainer);
                    if (findChildViewById4 != null) {
                        i = R.id.logoDimmerView;
                        View findChildViewById5 = AppUtilsKt.findChildViewById(inflate, R.id.logoDimmerView);
                        if (findChildViewById5 != null) {
                            i = R.id.textViewChannelName;
                            View findChildViewById6 = AppUtilsKt.findChildViewById(inflate, R.id.textViewChannelName);
                            if (findChildViewById6 != null) {
                                i = R.id.textViewChannelNumber;
                                // Presence check only: a layout without textViewChannelNumber
                                // makes the constructor throw.
                                if (AppUtilsKt.findChildViewById(inflate, R.id.textViewChannelNumber) != null) {
                                    FrameLayout logoContainer = (FrameLayout) findChildViewById4;
                                    FavoriteChannelBinding favoriteChannelBinding = new FavoriteChannelBinding((ImageView) findChildViewById, (AppCompatImageView) findChildViewById2, (AppCompatImageView) findChildViewById3, logoContainer, findChildViewById5, (TextView) findChildViewById6);
                                    this.binding = favoriteChannelBinding;
                                    setBackgroundColor(ContextCompat.getColor(context, 17170445));
                                    setFocusable(true);
                                    // Removes the card's foreground drawable, so nothing is drawn
                                    // over the card's content.
                                    setForeground((Drawable) null);
                                    // Cuts the logo container's children to its outline, which by
                                    // default comes from the container's background.
                                    logoContainer.setClipToOutline(true);
                                    // Starts in the unselected look. These are the same two alphas
                                    // that setSelected(false) applies.
                                    findChildViewById5.setAlpha(this.dimmedLevel);
                                    findChildViewById6.setAlpha(1.0f - this.dimmedLevel);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i names the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void setSelected(boolean z) {
        super.setSelected(z);
        // Selected: the overlay goes to alpha 0, so the logo shows undimmed. Unselected: the
        // overlay returns to dimmedLevel. With a level of 0.3, the name goes from 0.7 to 1.0 on
        // selection and back to 0.7 on deselection.
        this.binding.logoDimmerView.setAlpha(z ? 0.0f : this.dimmedLevel);
        this.binding.textViewChannelName.setAlpha(z ? 1.0f : 1.0f - this.dimmedLevel);
    }
}
