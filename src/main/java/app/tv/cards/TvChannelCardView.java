/*
 * Focusable leanback card for one TV channel, built from the card_tv_channel layout. The
 * constructor looks up nine required children in a fixed order, wraps the locked badge in its own
 * ImageHolderBinding, and stores everything in a CardBinding exposed by getBinding. If any lookup
 * fails, construction throws a NullPointerException naming the missing view's resource.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.CardBinding;
import app.databinding.ImageHolderBinding;
import br.darkflix.darkflixplus.tv.R;

import eu.obvano.tv.views.ProviderTintedProgressBar;
import util.AppUtilsKt;
import androidx.leanback.widget.BaseCardView;

public final class TvChannelCardView extends BaseCardView {
    /**
     * Set once in the constructor, only after every required child was found.
     */
    public final CardBinding binding;

    public TvChannelCardView(Context context) {
        super(context);
        // Inflated unattached and then added as a child, so the layout root is the tree the
        // lookups search.
        View view = LayoutInflater.from(context).inflate(R.layout.card_tv_channel, this, false);
        this.addView(view);
        // missingId is set to each ID just before its lookup, so a null result leaves the
        // exception naming exactly that view; if progressBarEventProgress is absent, for example,
        // the message carries R.id.progressBarEventProgress.
        int missingId = R.id.badgeItemLocked;
        View badgeItemLocked = AppUtilsKt.findChildViewById(view, R.id.badgeItemLocked);
        if (badgeItemLocked != null) {
            // The locked badge view must be an ImageView; it is wrapped in an ImageHolderBinding
            // before the remaining lookups run.
            ImageView badgeImage = (ImageView) badgeItemLocked;
            ImageHolderBinding badgeBinding = new ImageHolderBinding(badgeImage, 0);
            missingId = R.id.imageViewChannelLogo;
            ImageView imageViewChannelLogo = (ImageView) AppUtilsKt.findChildViewById(view, R.id.imageViewChannelLogo);
            if (imageViewChannelLogo != null) {
                missingId = R.id.imageViewChannelPinProtected;
                // These two lookups cast to AppCompatImageView, so the layout must declare those
                // views with that type or a subclass of it.
                AppCompatImageView imageViewChannelPinProtected = (AppCompatImageView) AppUtilsKt
                        .findChildViewById(view, R.id.imageViewChannelPinProtected);
                if (imageViewChannelPinProtected != null) {
                    missingId = R.id.imageViewRadio;
                    AppCompatImageView imageViewRadio = (AppCompatImageView) AppUtilsKt.findChildViewById(view,
                            R.id.imageViewRadio);
                    if (imageViewRadio != null) {
                        missingId = R.id.progressBarEventProgress;
                        // The progress bar must be a ProviderTintedProgressBar for this cast to
                        // succeed.
                        ProviderTintedProgressBar progressBarEventProgress = (ProviderTintedProgressBar) AppUtilsKt
                                .findChildViewById(view, R.id.progressBarEventProgress);
                        if (progressBarEventProgress != null) {
                            missingId = R.id.textViewChannelName;
                            TextView textViewChannelName = (TextView) AppUtilsKt.findChildViewById(view,
                                    R.id.textViewChannelName);
                            if (textViewChannelName != null) {
                                missingId = R.id.textViewChannelNumber;
                                TextView textViewChannelNumber = (TextView) AppUtilsKt.findChildViewById(view,
                                        R.id.textViewChannelNumber);
                                if (textViewChannelNumber != null) {
                                    missingId = R.id.textViewEventName;
                                    TextView textViewEventName = (TextView) AppUtilsKt.findChildViewById(view,
                                            R.id.textViewEventName);
                                    if (textViewEventName != null) {
                                        missingId = R.id.textViewNowPlaying;
                                        TextView textViewNowPlaying = (TextView) AppUtilsKt.findChildViewById(view,
                                                R.id.textViewNowPlaying);
                                        if (textViewNowPlaying != null) {
                                            // The nested badge binding goes in first, followed by
                                            // the other views in lookup order.
                                            this.binding = new CardBinding(badgeBinding, imageViewChannelLogo,
                                                    imageViewChannelPinProtected, imageViewRadio,
                                                    progressBarEventProgress, textViewChannelName,
                                                    textViewChannelNumber, textViewEventName, textViewNowPlaying);
                                            // Focusable so the card can receive D-pad focus.
                                            this.setFocusable(true);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the recorded ID to its full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final CardBinding getBinding() {
        return binding;
    }

}
