/*
 * Details header that inflates a layout of action buttons, images and text fields and exposes them
 * together through a DetailItemBinding. The constructor resolves every view in a chain of lookups
 * and sets the binding only at the end, so a header that is built always has all of its views. If
 * any view is missing, the constructor throws. The header also keeps a flag for whether focus is
 * on, or heading into, the action button row. The framework's focus search and child focus
 * callbacks update that flag.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.darkflix.darkflixplus.tv.R;

import app.databinding.DetailItemBinding;

import eu.obvano.tv.views.BuyButton;
import eu.obvano.tv.views.MyListButton;
import eu.obvano.tv.views.OpenCategoryButton;
import eu.obvano.tv.views.PlayButton;
import eu.obvano.tv.views.PlayFromBeginningButton;
import eu.obvano.tv.views.RecordButton;
import eu.obvano.tv.views.RememberFocusLinearLayout;

import util.AppUtilsKt;

public final class DetailsHeaderView extends FrameLayout {

    /**
     * Final, and assigned only after all eighteen child lookups succeed. Its root is the inflated
     * ConstraintLayout.
     */
    public final DetailItemBinding binding;
    /**
     * Set to true when any child requests focus, or when a focus search lands on a direct child of
     * the action button container. Set to false when a search leads anywhere else.
     */
    public boolean hasChildFocus;


    public interface SelectionListener {
    }

    /**
     * Writes only when the value changes. Unlike the FullWidthCardView setter with the same name,
     * it notifies no listener.
     */
    private final void setHasChildFocus(boolean z) {
        if (this.hasChildFocus != z) {
            this.hasChildFocus = z;
        }
    }

    public final DetailItemBinding getBinding() {
        return this.binding;
    }

    /**
     * Builds the whole view tree at once, so getBinding is usable as soon as the constructor
     * returns.
     */
    public DetailsHeaderView(Context context) {
        super(context);
        // Inflating without attaching and then calling addView makes the inflated ConstraintLayout
        // a child of this FrameLayout. The same ConstraintLayout becomes the binding's root.
        View inflate = LayoutInflater.from(context).inflate(R.layout.header_details, this, false);
        addView(inflate);
        // i tracks the id being looked up so a missing view can be reported by name
        int i = R.id.actionButtonsContainer;
        // Each result is cast straight to its expected widget type. A view that has the right id
        // but a different class fails with ClassCastException, not with the missing-view message.
        RememberFocusLinearLayout actionButtonsContainer = (RememberFocusLinearLayout) AppUtilsKt.findChildViewById(inflate, R.id.actionButtonsContainer);
        if (actionButtonsContainer != null) {
            // Example: the layout lacks buttonPlay. The lookups for the container, buy, my list
            // and open category succeed, and i is left at R.id.buttonPlay. Control drops out of
            // every nested if, and the throw reports that name.
            i = R.id.buttonBuy;
            BuyButton buyButton = (BuyButton) AppUtilsKt.findChildViewById(inflate, R.id.buttonBuy);
            if (buyButton != null) {
                i = R.id.buttonMyList;
                MyListButton myListButton = (MyListButton) AppUtilsKt.findChildViewById(inflate, R.id.buttonMyList);
                if (myListButton != null) {
                    i = R.id.buttonOpenCategory;
                    OpenCategoryButton openCategoryButton = (OpenCategoryButton) AppUtilsKt.findChildViewById(inflate, R.id.buttonOpenCategory);
                    if (openCategoryButton != null) {
                        i = R.id.buttonPlay;
                        PlayButton playButton = (PlayButton) AppUtilsKt.findChildViewById(inflate, R.id.buttonPlay);
                        if (playButton != null) {
                            i = R.id.buttonPlayFromBeginning;
                            PlayFromBeginningButton playFromBeginningButton = (PlayFromBeginningButton) AppUtilsKt.findChildViewById(inflate, R.id.buttonPlayFromBeginning);
                            if (playFromBeginningButton != null) {
                                i = R.id.buttonRecord;
                                RecordButton recordButton = (RecordButton) AppUtilsKt.findChildViewById(inflate, R.id.buttonRecord);
                                if (recordButton != null) {
                                    i = R.id.imageViewChannelLogo;
                                    ImageView imageViewChannelLogo = (ImageView) AppUtilsKt.findChildViewById(inflate, R.id.imageViewChannelLogo);
                                    if (imageViewChannelLogo != null) {
                                        i = R.id.imageViewImdb;
                                        AppCompatImageView imageViewImdb = (AppCompatImageView) AppUtilsKt.findChildViewById(inflate, R.id.imageViewImdb);
                                        if (imageViewImdb != null) {
                                            i = R.id.imageViewRating;
                                            ImageView imageViewRating = (ImageView) AppUtilsKt.findChildViewById(inflate, R.id.imageViewRating);
                                            if (imageViewRating != null) {
                                                i = R.id.textViewActors;
                                                TextView textViewActors = (TextView) AppUtilsKt.findChildViewById(inflate, R.id.textViewActors);
                                                if (textViewActors != null) {
                                                    i = R.id.textViewDate;
                                                    TextView textViewDate = (TextView) AppUtilsKt.findChildViewById(inflate, R.id.textViewDate);
                                                    if (textViewDate != null) {
                                                        i = R.id.textViewDescription;
                                                        TextView textViewDescription = (TextView) AppUtilsKt.findChildViewById(inflate, R.id.textViewDescription);
                                                        if (textViewDescription != null) {
                                                            i = R.id.textViewDirectors;
                                                            TextView textViewDirectors = (TextView) AppUtilsKt.findChildViewById(inflate, R.id.textViewDirectors);
                                                            if (textViewDirectors != null) {
                                                                i = R.id.textViewGenres;
                                                                TextView textViewGenres = (TextView) AppUtilsKt.findChildViewById(inflate, R.id.textViewGenres);
                                                                if (textViewGenres != null) {
                                                                    i = R.id.textViewImdb;
                                                                    TextView textViewImdb = (TextView) AppUtilsKt.findChildViewById(inflate, R.id.textViewImdb);
                                                                    if (textViewImdb != null) {
                                                                        i = R.id.textViewSubtitle;
                                                                        TextView textViewSubtitle = (TextView) AppUtilsKt.findChildViewById(inflate, R.id.textViewSubtitle);
                                                                        if (textViewSubtitle != null) {
                                                                            i = R.id.textViewTitle;
                                                                            TextView textViewTitle = (TextView) AppUtilsKt.findChildViewById(inflate, R.id.textViewTitle);
                                                                            if (textViewTitle != null) {
                                                                                // The arguments follow the DetailItemBinding
                                                                                // constructor order: root, container, the six
                                                                                // buttons, the three images, then the eight text
                                                                                // views. Many of them share a type, so two swapped
                                                                                // TextViews would still compile but bind the wrong
                                                                                // fields.
                                                                                this.binding = new DetailItemBinding((ConstraintLayout) inflate, actionButtonsContainer,
                                                                                        buyButton, myListButton, openCategoryButton, playButton,
                                                                                        playFromBeginningButton, recordButton, imageViewChannelLogo,
                                                                                        imageViewImdb, imageViewRating, textViewActors, textViewDate,
                                                                                        textViewDescription, textViewDirectors, textViewGenres,
                                                                                        textViewImdb, textViewSubtitle, textViewTitle);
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
            }
        }
        // Reached only when some lookup returned null. The message carries the resource name for
        // id i, so the failing layout entry can be found directly.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Lets the normal search choose the next view, then records whether that target is a direct
     * child of the action button container. A null result, or a view nested deeper inside a
     * button, counts as outside, because indexOfChild returns -1 for both.
     */
    @Override
    public final View focusSearch(View view, int i) {
        View focusSearch = super.focusSearch(view, i);
        setHasChildFocus(this.binding.actionButtonsContainer.indexOfChild(focusSearch) >= 0);
        // Returns the target unchanged, so this override only observes focus movement and never
        // redirects it.
        return focusSearch;
    }

    @Override
    public final void requestChildFocus(View view, View view2) {
        // The superclass call runs first, so the framework's focus bookkeeping finishes before the
        // flag changes.
        super.requestChildFocus(view, view2);
        // Any descendant that takes focus sets the flag to true, whether or not it lies in the
        // action button row.
        setHasChildFocus(true);
    }

    public final void setSelectedListener(SelectionListener selectionListener) {
    }
}
