/*
 * Draws the channel category list as header rows with an icon, a label and a selection marker. The
 * constructor receives a provider that is asked on every bind for the current category id, and the
 * row whose categoryId matches it shows the indicator. The public expanded flag is read at bind
 * time, so changing it affects only rows bound afterwards.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.model.rows.CategoryModel;
import app.tv.cards.MainHeaderView;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.tv.fragments.TvChannelCategoriesFragment;

public final class ChannelCategoryPresenter extends Presenter {

    public interface CurrentCategoryIdProvider {
        Long getCurrentCategoryId();
    }

    /**
     * Queried on each bind rather than cached, so the highlight follows the current category once
     * the rows are bound again.
     */
    public final CurrentCategoryIdProvider currentCategoryIdProvider;

    public ChannelCategoryPresenter(TvChannelCategoriesFragment.GridFragment.CurrentCategoryProvider currentCategoryIdProvider) {
        this.currentCategoryIdProvider = currentCategoryIdProvider;
    }


    public static final class CategoryViewHolder extends ViewHolder {

        public final MainHeaderView itemView;

        public CategoryViewHolder(MainHeaderView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.c(parent);
        Context context = parent.getContext();

        MainHeaderView cardView = new MainHeaderView(context);
        return new CategoryViewHolder(cardView);
    }

    /**
     * Shared by all rows of this presenter; setting it does not redraw rows already on screen
     * until they are bound again.
     */
    public boolean expanded = false;

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof CategoryViewHolder && item instanceof CategoryModel) {
            CategoryViewHolder cardViewHolder = (CategoryViewHolder) viewHolder;

            // Every category gets the same icon; only the label and the indicator vary per item.
            cardViewHolder.itemView.getBinding().icon.setImageResource(R.drawable.ic_record);
            boolean isSelected = se.i_2.a(
                    currentCategoryIdProvider.getCurrentCategoryId(),
                    ((CategoryModel) item).categoryId);

            View indicator = cardViewHolder.itemView.getBinding().selectionIndicator;
            se.i_2.e(indicator, "viewHolder.cardView.binding.viewSelectionIndicator");
            indicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            TextView label = cardViewHolder.itemView.getBinding().label;

            // Only CategoryItemModel carries a category name; any other CategoryModel is labeled
            // with the all-channels string.
            String labelText = item instanceof CategoryModel.CategoryItemModel
                    ? ((CategoryModel.CategoryItemModel) item).category.name
                    : cardViewHolder.itemView.getResources().getString(R.string.label_all_channels);

            label.setText(labelText);

            cardViewHolder.itemView.setExpanded(expanded);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {}
}
