/*
 * Leanback card for one profile that resolves the card_profile layout into an EmojiBinding and
 * styles itself by selection. Each selection change calls applyFocusState, which shows or hides
 * the binding's linear view and sets the badge view's alpha and elevation. The constructor applies
 * the unfocused state once, so a new card starts dimmed.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiTextView;

import app.databinding.EmojiBinding;
import br.darkflix.darkflixplus.tv.R;
import androidx.core.content.ContextCompat;
import util.AppUtilsKt;
import androidx.leanback.widget.BaseCardView;

public final class ProfileCardView extends BaseCardView {
    public final float dimmedAlpha;
    public final int elevation;
    public final int focusedElevation;
    public final EmojiBinding binding;

    public ProfileCardView(Context context) {
        super(context);
        // getFraction with base and parent base both 1 returns the resource fraction unscaled, and
        // it is used as the amount of dimming.
        this.dimmedAlpha = this.getResources().getFraction(R.fraction.lb_view_dimmed_level, 1, 1);
        // Resting and focused elevations in pixels, read once per card and reused by each
        // applyFocusState call.
        this.elevation = this.getResources().getDimensionPixelSize(R.dimen.profile_elevation);
        this.focusedElevation = this.getResources().getDimensionPixelSize(R.dimen.profile_elevation_focused);
        View view = LayoutInflater.from(context).inflate(R.layout.card_profile, this, false);
        this.addView(view);
        int missingId = R.id.contentContainer;
        LinearLayout contentContainer = (LinearLayout) AppUtilsKt.findChildViewById(view, R.id.contentContainer);
        if (contentContainer != null) {
            missingId = R.id.imageViewPinLock;
            ImageView imageViewPinLock = (ImageView) AppUtilsKt.findChildViewById(view, R.id.imageViewPinLock);
            if (imageViewPinLock != null) {
                missingId = R.id.imageViewProfileImage;
                ImageView imageViewProfileImage = (ImageView) AppUtilsKt.findChildViewById(view,
                        R.id.imageViewProfileImage);
                if (imageViewProfileImage != null) {
                    missingId = R.id.textViewProfileName;
                    EmojiTextView textViewProfileName = (EmojiTextView) AppUtilsKt.findChildViewById(view,
                            R.id.textViewProfileName);
                    if (textViewProfileName != null) {
                        EmojiBinding profileBinding = new EmojiBinding(contentContainer, imageViewPinLock,
                                imageViewProfileImage, textViewProfileName);
                        // Clips the profile image to its outline shape.
                        imageViewProfileImage.setClipToOutline(true);
                        this.binding = profileBinding;
                        // With a transparent background and no foreground, all selection feedback
                        // comes from applyFocusState; clipChildren false lets children draw
                        // outside this card's bounds.
                        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        this.setClipChildren(false);
                        this.setFocusable(true);
                        this.setForeground(null);
                        this.applyFocusState(false);
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final EmojiBinding getBinding() {
        return this.binding;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.applyFocusState(selected);
    }

    public final void applyFocusState(boolean focused) {
        EmojiBinding profileBinding = this.binding;
        // 4 is View.INVISIBLE, so while hidden the linear view keeps its layout space and the card
        // does not change size on focus.
        profileBinding.linear.setVisibility(focused ? 0 : 4);
        // Unfocused alpha is one minus the dimming fraction: with a fraction of 0.3 the badge view
        // drops to alpha 0.7, and focused it is fully opaque.
        float alpha = focused ? 1.0F : 1.0F - this.dimmedAlpha;
        View profileImage = profileBinding.badge;
        profileImage.setAlpha(alpha);
        profileImage.setElevation(focused ? (float) this.focusedElevation : (float) this.elevation);
    }
}
