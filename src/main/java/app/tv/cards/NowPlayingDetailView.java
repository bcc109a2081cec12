/*
 * Detail panel for the item now playing: the constructor inflates now_playing_detail, resolves its
 * sixteen required children into an ItemDetailBinding and throws if any is missing. Afterward the
 * view tracks whether focus sits in its action button row, updating hasChildFocus along two focus
 * paths: focusSearch, which checks where focus is about to go, and requestChildFocus, which runs
 * when a descendant takes focus. The binding is exposed through getBinding.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.darkflix.darkflixplus.tv.R;

import app.databinding.ItemDetailBinding;
import eu.obvano.tv.views.BuyButton;
import eu.obvano.tv.views.MyListButton;
import eu.obvano.tv.views.OpenCategoryButton;
import eu.obvano.tv.views.PlayFromBeginningButton;
import eu.obvano.tv.views.RecordButton;
import eu.obvano.tv.views.RememberFocusLinearLayout;
import util.AppUtilsKt;

public final class NowPlayingDetailView extends FrameLayout {
    /**
     * Assigned once at the end of a successful constructor; the constructor throws instead of
     * returning when any required view is missing.
     */
    public final ItemDetailBinding binding;
    /**
     * Starts false and is written only through setHasChildFocus.
     */
    public boolean hasChildFocus;
    public NowPlayingDetailView(Context context) {
        super(context);
        // Inflated without attaching, then added as a child whose subtree the lookups below
        // search.
        View view = LayoutInflater.from(context).inflate(R.layout.now_playing_detail, this, false);
        this.addView(view);
        // Each step sets missingId to the ID it is about to look up; if buttonRecord is absent,
        // for example, the chain stops at that check and the exception names R.id.buttonRecord.
        int missingId = R.id.actionButtonsContainer;
        RememberFocusLinearLayout actionButtonsContainer = (RememberFocusLinearLayout) AppUtilsKt
                .findChildViewById(view, R.id.actionButtonsContainer);
        // The lookups nest, so each later one runs only after every earlier view was found.
        if (actionButtonsContainer != null) {
            missingId = R.id.buttonBuy;
            BuyButton buttonBuy = (BuyButton) AppUtilsKt.findChildViewById(view, R.id.buttonBuy);
            if (buttonBuy != null) {
                missingId = R.id.buttonMyList;
                MyListButton buttonMyList = (MyListButton) AppUtilsKt.findChildViewById(view, R.id.buttonMyList);
                if (buttonMyList != null) {
                    missingId = R.id.buttonOpenCategory;
                    OpenCategoryButton buttonOpenCategory = (OpenCategoryButton) AppUtilsKt.findChildViewById(view,
                            R.id.buttonOpenCategory);
                    if (buttonOpenCategory != null) {
                        missingId = R.id.buttonPlayFromBeginning;
                        PlayFromBeginningButton buttonPlayFromBeginning = (PlayFromBeginningButton) AppUtilsKt
                                .findChildViewById(view, R.id.buttonPlayFromBeginning);
                        if (buttonPlayFromBeginning != null) {
                            missingId = R.id.buttonRecord;
                            RecordButton buttonRecord = (RecordButton) AppUtilsKt.findChildViewById(view,
                                    R.id.buttonRecord);
                            if (buttonRecord != null) {
                                missingId = R.id.imageViewChannelLogo;
                                ImageView imageViewChannelLogo = (ImageView) AppUtilsKt.findChildViewById(view,
                                        R.id.imageViewChannelLogo);
                                if (imageViewChannelLogo != null) {
                                    missingId = R.id.imageViewImdb;
                                    ImageView imageViewImdb = (ImageView) AppUtilsKt.findChildViewById(view,
                                            R.id.imageViewImdb);
                                    if (imageViewImdb != null) {
                                        missingId = R.id.imageViewPoster;
                                        ImageView imageViewPoster = (ImageView) AppUtilsKt.findChildViewById(view,
                                                R.id.imageViewPoster);
                                        if (imageViewPoster != null) {
                                            missingId = R.id.imageViewRating;
                                            ImageView imageViewRating = (ImageView) AppUtilsKt.findChildViewById(view,
                                                    R.id.imageViewRating);
                                            if (imageViewRating != null) {
                                                missingId = R.id.posterContainer;
                                                FrameLayout posterContainer = (FrameLayout) AppUtilsKt
                                                        .findChildViewById(view, R.id.posterContainer);
                                                if (posterContainer != null) {
                                                    missingId = R.id.textViewDate;
                                                    TextView textViewDate = (TextView) AppUtilsKt
                                                            .findChildViewById(view, R.id.textViewDate);
                                                    if (textViewDate != null) {
                                                        missingId = R.id.textViewDescription;
                                                        TextView textViewDescription = (TextView) AppUtilsKt
                                                                .findChildViewById(view, R.id.textViewDescription);
                                                        if (textViewDescription != null) {
                                                            missingId = R.id.textViewImdb;
                                                            TextView textViewImdb = (TextView) AppUtilsKt
                                                                    .findChildViewById(view, R.id.textViewImdb);
                                                            if (textViewImdb != null) {
                                                                missingId = R.id.textViewSubtitle;
                                                                TextView textViewSubtitle = (TextView) AppUtilsKt
                                                                        .findChildViewById(view, R.id.textViewSubtitle);
                                                                if (textViewSubtitle != null) {
                                                                    missingId = R.id.textViewTitle;
                                                                    TextView textViewTitle = (TextView) AppUtilsKt
                                                                            .findChildViewById(view,
                                                                                    R.id.textViewTitle);
                                                                    if (textViewTitle != null) {
                                                                        // Every lookup succeeded; the binding takes all
                                                                        // sixteen views in the order they were resolved.
                                                                        ItemDetailBinding detailBinding =
                                                                                new ItemDetailBinding(
                                                                                        actionButtonsContainer,
                                                                                        buttonBuy, buttonMyList,
                                                                                        buttonOpenCategory,
                                                                                        buttonPlayFromBeginning,
                                                                                        buttonRecord,
                                                                                        imageViewChannelLogo,
                                                                                        imageViewImdb, imageViewPoster,
                                                                                        imageViewRating,
                                                                                        posterContainer, textViewDate,
                                                                                        textViewDescription,
                                                                                        textViewImdb,
                                                                                        textViewSubtitle,
                                                                                        textViewTitle);
                                                                        // Clips the poster container's drawing to its
                                                                        // outline, so the poster inside cannot draw past the
                                                                        // container's outline shape.
                                                                        posterContainer.setClipToOutline(true);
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
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName expands the recorded ID to its
        // full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Returns the binding built in the constructor, through which callers reach the child views.
     */
    public final ItemDetailBinding getBinding() {
        return this.binding;
    }

    /**
     * Writes only on an actual change; a call with the current value leaves the field as it is.
     */
    private final void setHasChildFocus(boolean value) {
        if (this.hasChildFocus != value) {
            this.hasChildFocus = value;

        }

    }

    /**
     * Lets the parent pick the next view as usual, then records whether that target lies in the
     * action button row before returning it unchanged.
     */
    @Override
    public final View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // indexOfChild matches direct children only and returns -1 otherwise, so a target nested
        // deeper, one outside the row, or a null result sets the flag false.
        this.setHasChildFocus(this.binding.actionButtonsContainer.indexOfChild(next) >= 0);
        return next;
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        // Any descendant taking focus, in the button row or elsewhere in this view, sets the flag
        // true, unlike focusSearch, which checks the row only.
        super.requestChildFocus(child, focused);
        this.setHasChildFocus(true);
    }

    public final void setSelectedListener(SelectedListener selectedListener) {
    }

    public interface SelectedListener {
    }
}
