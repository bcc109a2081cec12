/*
 * Inflates the channel card layout into a leanback card, looks up each required child view by id
 * and bundles them into one binding that callers read through getBinding. If a view is missing,
 * construction stops with an exception naming its resource. setBeingMoved keeps the beingMoved
 * flag and the moving overlay's visibility in step, so writing the public field directly leaves
 * the overlay unchanged.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.BaseCardView;
import app.databinding.DetailsCardBinding;
import app.databinding.ImageHolderBinding;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.ProviderTintedProgressBar;
import util.AppUtilsKt;

/**
 * Card for a channel in the channel list, with favourite, lock, PIN and radio indicators. While the
 * channel is being moved the card shows its moving overlay.
 */
public final class ChannelCardView extends BaseCardView {
    public final DetailsCardBinding binding;
    public boolean beingMoved;

    public ChannelCardView(Context context) {
        super(context);
        // With attachToRoot false, inflate returns the layout's own root rather than the card, so
        // it can be added explicitly and then cast to FrameLayout as the binding's root.
        View view = LayoutInflater.from(context).inflate(R.layout.card_channel, this, false);
        this.addView(view);
        this.binding = new DetailsCardBinding(
                new ImageHolderBinding((ImageView) requireView(view, R.id.badgeItemLocked), 0),
                (ImageView) requireView(view, R.id.imageViewChannelLogo),
                (AppCompatImageView) requireView(view, R.id.imageViewIsInFavorites),
                (AppCompatImageView) requireView(view, R.id.imageViewChannelPinProtected),
                (AppCompatImageView) requireView(view, R.id.imageViewRadio),
                (FrameLayout) view,
                requireView(view, R.id.viewMovingOverlay),
                requireView(view, R.id.viewShadow),
                (ProviderTintedProgressBar) requireView(view, R.id.progressBarEventProgress),
                (TextView) requireView(view, R.id.textViewChannelName),
                (TextView) requireView(view, R.id.textViewChannelNumber),
                (TextView) requireView(view, R.id.textViewEventName));
        // Makes the card focusable so D-pad focus can land on it.
        this.setFocusable(true);
    }

    /**
     * Returns the child with the given id or throws; getResourceName puts the full
     * "package:id/name" of the missing view into the message, e.g. a layout without viewShadow
     * fails naming that id.
     */
    private static View requireView(View root, int id) {
        View found = AppUtilsKt.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    public final DetailsCardBinding getBinding() {
        return this.binding;
    }

    public final void setBeingMoved(boolean beingMoved) {
        this.beingMoved = beingMoved;
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        this.binding.overlay.setVisibility(beingMoved ? View.VISIBLE : View.GONE);
    }
}
