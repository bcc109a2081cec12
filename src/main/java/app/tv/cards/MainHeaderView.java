/*
 * Leanback card used as a main-screen header. It holds an icon, a title with a spacer, two
 * data-state images and a selection indicator in a MainHeaderBinding. At construction, it tints
 * the selection indicator with the current provider's color, if one is available at that moment.
 * It also installs a HeaderCardFocusListener that swaps the background on focus. setExpanded shows
 * or hides the title and spacer, and those two views keep their layout space either way.
 */
package app.tv.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import br.darkflix.darkflixplus.tv.R;

import app.databinding.MainHeaderBinding;

import eu.obvano.data.model.Provider;
import eu.obvano.tv.utils.ProviderManager;

import util.AppUtilsKt;

public final class MainHeaderView extends BaseCardView {

    /**
     * Set only after all six lookups succeed. The inflated root itself is not part of this
     * binding.
     */
    public final MainHeaderBinding binding;

    public MainHeaderView(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.card_main_header, this, false);
        addView(inflate);
        int i = R.id.imageViewHasNewData;
        View findChildViewById = AppUtilsKt.findChildViewById(inflate, R.id.imageViewHasNewData);
        if (findChildViewById != null) {
            ImageView imageView = (ImageView) findChildViewById;
            i = R.id.imageViewHasOldData;
            View findChildViewById2 = AppUtilsKt.findChildViewById(inflate, R.id.imageViewHasOldData);
            if (findChildViewById2 != null) {
                ImageView imageView2 = (ImageView) findChildViewById2;
                i = R.id.imageViewIcon;
                View findChildViewById3 = AppUtilsKt.findChildViewById(inflate, R.id.imageViewIcon);
                if (findChildViewById3 != null) {
                    ImageView imageView3 = (ImageView) findChildViewById3;
                    i = R.id.spacer;
                    View findChildViewById4 = AppUtilsKt.findChildViewById(inflate, R.id.spacer);
                    if (findChildViewById4 != null) {
                        Space space = (Space) findChildViewById4;
                        i = R.id.textViewTitle;
                        View findChildViewById5 = AppUtilsKt.findChildViewById(inflate, R.id.textViewTitle);
                        if (findChildViewById5 != null) {
                            TextView textView = (TextView) findChildViewById5;
                            i = R.id.viewSelectionIndicator;
                            View findChildViewById6 = AppUtilsKt.findChildViewById(inflate, R.id.viewSelectionIndicator);
                            if (findChildViewById6 != null) {
                                MainHeaderBinding mainHeaderBinding = new MainHeaderBinding(imageView, imageView2, imageView3, space, textView, findChildViewById6);
                                this.binding = mainHeaderBinding;
                                // Starts with the same background resource that
                                // HeaderCardFocusListener restores when focus is lost.
                                setBackgroundResource(17170445);
                                setFocusable(true);
                                setForeground((Drawable) null);
                                Integer color = null;
                                ProviderManager shared = ProviderManager.shared;
                                // Reads the provider flow's current value once, so this
                                // constructor never sees later provider changes.
                                Provider provider = (Provider) shared.providerFlow.getValue();
                                if (provider != null) {
                                    color = provider.color;
                                }
                                // With no provider, or a provider whose color is null, the
                                // indicator keeps the tint from its layout.
                                if (color != null) {
                                    findChildViewById6.setBackgroundTintList(ColorStateList.valueOf(color));
                                }
                                // Focus feedback comes from this listener's background swap, since
                                // the foreground was cleared above.
                                setOnFocusChangeListener(new HeaderCardFocusListener(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i names the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final MainHeaderBinding getBinding() {
        return this.binding;
    }

    public final void setExpanded(boolean z) {
        int i;
        // true maps to 0, which is View.VISIBLE. false maps to 4, which is View.INVISIBLE: the
        // views are hidden but keep the space they occupy in layout.
        if (z) {
            i = 0;
        } else {
            i = 4;
        }
        MainHeaderBinding mainHeaderBinding = this.binding;
        // The spacer and the title always change together, so one is never shown without the
        // other.
        mainHeaderBinding.spacer.setVisibility(i);
        mainHeaderBinding.textViewTitle.setVisibility(i);
    }
}
