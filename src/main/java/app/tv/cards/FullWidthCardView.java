/*
 * Full-width home card with a preview surface, poster, logo, title texts, an info panel and a row
 * of action buttons. It turns focus changes into selection events. Focus callbacks post CardAction
 * refreshes that recheck whether anything inside the card holds focus. When that flag changes, the
 * card either schedules the presenter's select action for one second later or calls its unselect
 * hook at once. Key handling drives the info panel. Every key resets an optional five-second
 * auto-hide timer, and a key pressed while the panel is faded only brings the panel back.
 */
package app.tv.cards;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.darkflix.darkflixplus.tv.R;

import app.callbacks.CardSelectionCallback;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import app.databinding.DetailBinding;

import eu.obvano.tv.views.MuteButton;
import eu.obvano.tv.views.PlayButton;
import eu.obvano.tv.views.ReminderButton;

import app.presenters.HomeCardPresenterWithPreview;

import util.AppUtilsKt;

public final class FullWidthCardView extends FrameLayout {
    /**
     * When true, each key event re-arms a 5000 ms timer that fades the info panel. When false,
     * pending hides are still cancelled on every key, but none is scheduled.
     */
    public boolean autoHideInfo;
    public final DetailBinding binding;
    /**
     * Last known answer to whether any view in the card's layout has focus. setHasChildFocus acts
     * only when this value flips.
     */
    public boolean hasChildFocus;
    /**
     * Kept as fields rather than created on each use, so removeCallbacks can cancel the exact
     * Runnable that was posted.
     */
    public final CardAction hideInfoAction;
    /**
     * Null until setSelectedListener is called. While it is null, focus changes update the flag
     * but trigger nothing else.
     */
    public CardSelectedListener onSelect;
    public final CardAction showInfoAction;

    public interface CardSelectedListener {
    }

    /**
     * findFocus on the layout root returns the focused descendant or null. So the flag is true
     * exactly when focus sits somewhere inside the card.
     */
    public static void refreshChildFocus(FullWidthCardView fullWidthCardView) {
        fullWidthCardView.setHasChildFocus(fullWidthCardView.binding.rootView.findFocus() != null);
    }

    /**
     * Same check as refreshChildFocus. CardAction runs this one after a focus search and the other
     * after a child focus request.
     */
    public static void refreshFocusState(FullWidthCardView fullWidthCardView) {
        fullWidthCardView.setHasChildFocus(fullWidthCardView.binding.rootView.findFocus() != null);
    }

    /**
     * Acts only on a real change, so focus moving between views inside the card does not restart
     * the one-second timer.
     */
    private final void setHasChildFocus(boolean z) {
        if (this.hasChildFocus != z) {
            this.hasChildFocus = z;
            CardSelectedListener cardSelectedListener = this.onSelect;
            if (cardSelectedListener != null) {
                // The listener must be a CardSelectionCallback whose viewHolder is a
                // HomeCardPresenterWithPreview.ViewHolder. Any other listener type fails here with
                // ClassCastException.
                CardSelectionCallback selectionCallback = (CardSelectionCallback) cardSelectedListener;
                View cardView = (FullWidthCardView) selectionCallback.cardView;
                HomeCardPresenterWithPreview.ViewHolder viewHolder = (HomeCardPresenterWithPreview.ViewHolder) selectionCallback.viewHolder;
                Runnable selectAction = viewHolder.selectAction;
                // Cancels any pending select first, so at most one is queued. Example: focus
                // enters at 0 ms and leaves at 400 ms. The select due at 1000 ms is removed, and
                // onUnselected runs instead.
                cardView.removeCallbacks(selectAction);
                if (z) {
                    // act on the selection only once focus has stayed inside the card for a second
                    cardView.postDelayed(selectAction, 1000L);
                } else {
                    viewHolder.onUnselected();
                }
            }
        }
    }

    public final boolean getAutoHideInfo() {
        return this.autoHideInfo;
    }

    public final DetailBinding getBinding() {
        return this.binding;
    }

    public final void setAutoHideInfo(boolean z) {
        this.autoHideInfo = z;
    }

    public final void setSelectedListener(CardSelectedListener cardSelectedListener) {
        this.onSelect = cardSelectedListener;
    }

    public FullWidthCardView(Context context) {
        super(context);
        // Created before inflation, because they only hold a reference to this card and run later
        // on the UI thread.
        this.hideInfoAction = new CardAction(this, 1);
        this.showInfoAction = new CardAction(this, 2);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.card_home_full_width, this, false);
        addView(inflate);
        int i = R.id.actionButtonsContainer;
        View findChildViewById = AppUtilsKt.findChildViewById(inflate, R.id.actionButtonsContainer);
        if (findChildViewById != null) {
            LinearLayout linearLayout = (LinearLayout) findChildViewById;
            i = R.id.button_mute;
            View findChildViewById2 = AppUtilsKt.findChildViewById(inflate, R.id.button_mute);
            if (findChildViewById2 != null) {
                MuteButton muteButton = (MuteButton) findChildViewById2;
                i = R.id.button_play;
                View findChildViewById3 = AppUtilsKt.findChildViewById(inflate, R.id.button_play);
                if (findChildViewById3 != null) {
                    PlayButton playButton = (PlayButton) findChildViewById3;
                    i = R.id.button_reminder;
                    View findChildViewById4 = AppUtilsKt.findChildViewById(inflate, R.id.button_reminder);
                    if (findChildViewById4 != null) {
                        ReminderButton reminderButton = (ReminderButton) findChildViewById4;
                        i = R.id.button_show_info;
                        View findChildViewById5 = AppUtilsKt.findChildViewById(inflate, R.id.button_show_info);
                        if (findChildViewById5 != null) {
                            AppCompatButton appCompatButton = (AppCompatButton) findChildViewById5;
                            i = R.id.card_arfl;
                            View findChildViewById6 = AppUtilsKt.findChildViewById(inflate, R.id.card_arfl);
                            if (findChildViewById6 != null) {
                                AspectRatioFrameLayout aspectRatioFrameLayout = (AspectRatioFrameLayout) findChildViewById6;
                                i = R.id.card_surface_view;
                                View findChildViewById7 = AppUtilsKt.findChildViewById(inflate, R.id.card_surface_view);
                                if (findChildViewById7 != null) {
                                    SurfaceView surfaceView = (SurfaceView) findChildViewById7;
                                    i = R.id.container_info;
                                    View findChildViewById8 = AppUtilsKt.findChildViewById(inflate, R.id.container_info);
                                    if (findChildViewById8 != null) {
                                        LinearLayout linearLayout2 = (LinearLayout) findChildViewById8;
                                        i = R.id.imageViewChannelLogo;
                                        View findChildViewById9 = AppUtilsKt.findChildViewById(inflate, R.id.imageViewChannelLogo);
                                        if (findChildViewById9 != null) {
                                            ImageView imageView = (ImageView) findChildViewById9;
                                            i = R.id.image_view_poster;
                                            View findChildViewById10 = AppUtilsKt.findChildViewById(inflate, R.id.image_view_poster);
                                            if (findChildViewById10 != null) {
                                                ImageView imageView2 = (ImageView) findChildViewById10;
                                                i = R.id.textViewDate;
                                                View findChildViewById11 = AppUtilsKt.findChildViewById(inflate, R.id.textViewDate);
                                                if (findChildViewById11 != null) {
                                                    TextView textView = (TextView) findChildViewById11;
                                                    i = R.id.text_view_subtitle;
                                                    View findChildViewById12 = AppUtilsKt.findChildViewById(inflate, R.id.text_view_subtitle);
                                                    if (findChildViewById12 != null) {
                                                        TextView textView2 = (TextView) findChildViewById12;
                                                        i = R.id.text_view_title;
                                                        View findChildViewById13 = AppUtilsKt.findChildViewById(inflate, R.id.text_view_title);
                                                        if (findChildViewById13 != null) {
                                                            // The arguments follow the DetailBinding constructor
                                                            // order. Several share a type (LinearLayout,
                                                            // ImageView, TextView), so a swap would compile but
                                                            // bind the wrong view.
                                                            DetailBinding detailBinding = new DetailBinding((ConstraintLayout) inflate, linearLayout, muteButton, playButton, reminderButton, appCompatButton, aspectRatioFrameLayout, surfaceView, linearLayout2, imageView, imageView2, textView, textView2, (TextView) findChildViewById13);
                                                            // Visibility 8 is View.GONE, so the preview surface
                                                            // and the mute button start hidden and take no
                                                            // layout space.
                                                            surfaceView.setVisibility(8);
                                                            muteButton.setVisibility(8);
                                                            // The final field is set only on this success path.
                                                            // Every other path ends at the throw below.
                                                            this.binding = detailBinding;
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name for id
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Every key first cancels both pending info-panel actions, so the auto-hide delay always
        // counts from the most recent key.
        Runnable runnable = this.hideInfoAction;
        removeCallbacks(runnable);
        Runnable runnable2 = this.showInfoAction;
        removeCallbacks(runnable2);
        // With auto-hide on, five seconds without a key runs hideInfoAction. That action fades the
        // panel to 0.1 over two seconds.
        if (this.autoHideInfo) {
            postDelayed(runnable, 5000);
        }
        // Any alpha below 1, including mid-fade, means the panel is not fully shown. In that case
        // the key is consumed and only starts the 300 ms fade back in. Example: after a hide, the
        // panel sits at 0.1, so the first key press shows it and never reaches the focused button.
        // Keys pressed during the 300 ms fade are consumed the same way.
        if (this.binding.containerInfo.getAlpha() < 1.0f) {
            post(runnable2);
            return true;
        } else if (super.dispatchKeyEvent(keyEvent)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final View focusSearch(final View view, final int i) {
        final FullWidthCardView fullWidthCardView = this;
        // Posted rather than checked now, because the search only picks a target and focus has not
        // moved yet. The refresh runs on a later turn of the UI thread's message loop, after the
        // move has been applied.
        post(new CardAction(fullWidthCardView, 0));
        View focusSearch = super.focusSearch(view, i);
        return focusSearch;
    }

    @Override
    public final void requestChildFocus(View view, View view2) {
        super.requestChildFocus(view, view2);
        final FullWidthCardView fullWidthCardView = this;
        // Also deferred, so the flag is read after this focus request has been applied. Action id
        // 3 falls through to CardAction's default branch.
        post(new CardAction(fullWidthCardView, 3));
    }
}
