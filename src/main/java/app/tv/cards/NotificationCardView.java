/*
 * Leanback card that renders one notification and lets the user reveal a dismiss action with the
 * D-pad. The constructor resolves the card_notification children into a binding, then updateViews
 * decides which parts show from the current NotificationStyle, the dismissable flag and the
 * selection state. setStyle feeds back into that refresh, and onKeyEvent toggles the expanded
 * dismiss state that isDismissSelected exposes. Every refresh collapses the dismiss action again.
 */
package app.tv.cards;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.NotificationCardBinding;
import app.tv.ui.KeyEventDispatcher;
import tasks.SelectionRunnable;
import util.AppUtilsKt;

import br.darkflix.darkflixplus.tv.R;
import androidx.leanback.widget.BaseCardView;

public final class NotificationCardView extends BaseCardView {
    public static final int FLAG_NONE;
    /**
     * Assigned once in the constructor, which throws before returning if any required child view
     * is missing.
     */
    public final NotificationCardBinding binding;
    /**
     * Starts as EmptyStyle, so a new card hides the small image, big picture and message until
     * another style is set.
     */
    public NotificationStyle style = NotificationStyle.EmptyStyle.INSTANCE;
    /**
     * Read by updateViews and onKeyEvent; setting it does not refresh the views, so the new value
     * takes effect on the next updateViews call, such as the one setStyle makes.
     */
    public boolean dismissable;
    /**
     * True while the dismiss action is expanded; only setDismissExpanded writes it, and every
     * updateViews call resets it to false.
     */
    public boolean dismissExpanded;

    public final NotificationCardBinding getBinding() {
        return this.binding;
    }

    /** Whether the dismiss action is expanded (dismissExpanded), as the click handler reads it. */
    public final boolean isDismissSelected() {
        return this.dismissExpanded;
    }

    public NotificationCardView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.card_notification, this, false);
        this.addView(view);
        // Each step records the ID it is about to look up, so when a lookup returns null,
        // missingId names that view in the exception thrown after the nested checks; a layout
        // lacking imageViewImage, for example, fails with missingId equal to R.id.imageViewImage.
        int missingId = R.id.dismissView;
        LinearLayout dismissView = (LinearLayout) AppUtilsKt.findChildViewById(view, R.id.dismissView);
        if (dismissView != null) {
            missingId = R.id.imageViewArrow;
            // imageViewArrow must exist in the layout but is not kept in the binding.
            if (AppUtilsKt.findChildViewById(view, R.id.imageViewArrow) != null) {
                missingId = R.id.imageViewBigPicture;
                ImageView imageViewBigPicture = (ImageView) AppUtilsKt.findChildViewById(view, R.id.imageViewBigPicture);
                if (imageViewBigPicture != null) {
                    missingId = R.id.imageViewImage;
                    ImageView imageViewImage = (ImageView) AppUtilsKt.findChildViewById(view, R.id.imageViewImage);
                    if (imageViewImage != null) {
                        missingId = R.id.imageViewSystemIcon;
                        ImageView imageViewSystemIcon = (ImageView) AppUtilsKt.findChildViewById(view,
                                R.id.imageViewSystemIcon);
                        if (imageViewSystemIcon != null) {
                            missingId = R.id.notificationContent;
                            LinearLayout notificationContent = (LinearLayout) AppUtilsKt.findChildViewById(view,
                                    R.id.notificationContent);
                            if (notificationContent != null) {
                                missingId = R.id.textViewDate;
                                TextView textViewDate = (TextView) AppUtilsKt.findChildViewById(view, R.id.textViewDate);
                                if (textViewDate != null) {
                                    missingId = R.id.textViewDismiss;
                                    TextView textViewDismiss = (TextView) AppUtilsKt.findChildViewById(view,
                                            R.id.textViewDismiss);
                                    if (textViewDismiss != null) {
                                        missingId = R.id.textViewMessage;
                                        TextView textViewMessage = (TextView) AppUtilsKt.findChildViewById(view,
                                                R.id.textViewMessage);
                                        if (textViewMessage != null) {
                                            missingId = R.id.textViewSubtitle;
                                            TextView textViewSubtitle = (TextView) AppUtilsKt.findChildViewById(view,
                                                    R.id.textViewSubtitle);
                                            if (textViewSubtitle != null) {
                                                missingId = R.id.textViewTitle;
                                                TextView textViewTitle = (TextView) AppUtilsKt.findChildViewById(view,
                                                        R.id.textViewTitle);
                                                if (textViewTitle != null) {
                                                    this.binding = new NotificationCardBinding(dismissView,
                                                            imageViewBigPicture, imageViewImage, imageViewSystemIcon,
                                                            notificationContent, textViewDate, textViewDismiss,
                                                            textViewMessage, textViewSubtitle, textViewTitle);
                                                    this.setFocusable(true);
                                                    this.setBackgroundResource(R.color.darkGray);
                                                    this.setOnKeyListener(new KeyEventDispatcher(this, 6));
                                                    // Applies the initial unselected look: dismiss view
                                                    // hidden and, with the default EmptyStyle, the
                                                    // image, big picture and message hidden too.
                                                    this.updateViews(false);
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
        // Reached only when one lookup returned null; getResourceName expands the recorded ID to
        // its full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final NotificationStyle getStyle() {
        return this.style;
    }

    /**
     * Refreshes with the current selection, so a style change shows at once and also collapses an
     * expanded dismiss action.
     */
    public final void setStyle(NotificationStyle value) {
        this.style = value;
        this.updateViews(this.isSelected());
    }

    public final void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /**
     * The coloured looks apply only while the card is selected: expanded gives a red dismissView
     * and a visible textViewDismiss over a transparent content area, collapsed gives the focused
     * background to the content instead. When unselected, both backgrounds are transparent and
     * textViewDismiss is gone whatever the flag.
     */
    private final void setDismissExpanded(boolean expanded) {
        this.dismissExpanded = expanded;
        this.binding.notificationContent.setBackgroundResource(!expanded && this.isSelected()
                ? R.color.main_header_card_focused_background : android.R.color.transparent);
        this.binding.dismissView.setBackgroundResource(expanded && this.isSelected()
                ? android.R.color.holo_red_light : android.R.color.transparent);
        this.binding.textViewDismiss.setVisibility(expanded && this.isSelected() ? 0 : 8);
    }

    public final void updateViews(boolean selected) {
        // Collapsing first means every style or selection refresh starts from the collapsed look.
        this.setDismissExpanded(false);
        // 8 is View.GONE and 0 is View.VISIBLE; dismissView shows only when the card is both
        // dismissable and selected.
        this.binding.dismissView.setVisibility(!this.dismissable || !selected ? 8 : 0);
        // The small image is hidden while the big picture is shown, for big text without an image,
        // and for the dismissed and empty styles.
        boolean showImage = !(this.style == NotificationStyle.BigPictureStyle.INSTANCE && selected)
                && !(this.style instanceof NotificationStyle.BigTextStyle
                        && !((NotificationStyle.BigTextStyle) this.style).hasImage)
                && this.style != NotificationStyle.DismissedStyle.INSTANCE
                && this.style != NotificationStyle.EmptyStyle.INSTANCE;
        // Worked example: BigTextStyle(false) with selected true gives showImage false, big
        // picture gone and message visible; BigTextStyle(true) unselected gives showImage true and
        // hides both the big picture and the message.
        this.binding.imageViewImage.setVisibility(showImage ? 0 : 8);
        // The == test matches only the shared INSTANCE, since BigPictureStyle does not override
        // equals; a separately created BigPictureStyle would never show the big picture.
        this.binding.imageViewBigPicture.setVisibility(
                this.style == NotificationStyle.BigPictureStyle.INSTANCE && selected ? 0 : 8);
        // Any BigTextStyle, with or without an image, shows the full message while selected.
        this.binding.textViewMessage.setVisibility(
                this.style instanceof NotificationStyle.BigTextStyle && selected ? 0 : 8);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // post queues the SelectionRunnable for a later pass of the UI thread, after
        // super.setSelected has already changed isSelected.
        this.post(new SelectionRunnable(5, this, selected));
    }

    /** The card's key handling under the name the shared key listener (KeyEventDispatcher) calls. */
    public static boolean onDismissKey(NotificationCardView cardView, int keyCode, KeyEvent keyEvent) {
        return onKeyEvent(cardView, keyCode, keyEvent);
    }

    // On key down of a dismissable card, D-pad right (22) expands the dismiss action and D-pad left (21) collapses it.
    public static boolean onKeyEvent(NotificationCardView cardView, int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        // 0 is KeyEvent.ACTION_DOWN, so key-up events, and every key on a non-dismissable card,
        // are returned unhandled.
        if (keyEvent.getAction() != 0 || !cardView.dismissable) {
            handled = false;
        } else if (keyCode == 22 && !cardView.dismissExpanded) {
            cardView.setDismissExpanded(true);
        } else if (keyCode != 21 || !cardView.dismissExpanded) {
            handled = false;
        } else {
            cardView.setDismissExpanded(false);
        }

        return handled;
    }

    static {
        FLAG_NONE = 0;
    }

    /**
     * Chooses which parts of the card updateViews shows; BigPicture, Empty and Dismissed are
     * singletons matched by identity, while BigText carries a hasImage flag and compares by value.
     */
    public abstract static class NotificationStyle {

        public static final class BigTextStyle extends NotificationStyle {
            public final boolean hasImage;

            public BigTextStyle(boolean hasImage) {
                this.hasImage = hasImage;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof BigTextStyle)) {
                    return false;
                } else {
                    BigTextStyle otherStyle = (BigTextStyle) other;
                    // Equal exactly when the hasImage flags match, so any two BigTextStyle(true)
                    // values are equal.
                    return this.hasImage == otherStyle.hasImage;
                }
            }

            @Override
            public final int hashCode() {
                // Maps true to 1 and false to 0, so equal styles always share a hash code.
                int result = this.hasImage ? 1 : 0;
                if (result != 0) {
                    result = 1;
                }

                return result;
            }

            @Override
            public final String toString() {
                return "BigText(hasImage=" + this.hasImage + ')';
            }
        }

        public static final class BigPictureStyle extends NotificationStyle {
            public static final BigPictureStyle INSTANCE = new BigPictureStyle();
        }

        public static final class EmptyStyle extends NotificationStyle {
            /**
             * Default style of a new card; updateViews hides the small image, big picture and
             * message for it.
             */
            public static final EmptyStyle INSTANCE = new EmptyStyle();
        }

        public static final class DismissedStyle extends NotificationStyle {
            public static final DismissedStyle INSTANCE = new DismissedStyle();
        }
    }
}
