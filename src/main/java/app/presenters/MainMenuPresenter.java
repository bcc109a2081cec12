/*
 * Renders main menu sections as header rows with an icon, a label, a selection marker and data
 * badges. On each bind, the provider passed to the constructor supplies the active section, and
 * the row whose sectionId matches it shows the selection indicator. The new-data and old-data
 * badges never show together, and new data takes precedence. The shared expanded flag decides each
 * row's expanded state.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.databinding.MainHeaderBinding;
import app.tv.cards.MainHeaderView;
import app.viewmodel.MainMenuItem;

import eu.obvano.tv.fragments.MainMenuFragment;

public final class MainMenuPresenter extends Presenter {

    public interface ActiveSectionIdProvider {
        MainMenuItem getActiveSection();
    }

    /**
     * Asked on every bind, so the highlight moves only when rows are bound again after the active
     * section changes.
     */
    public final MainMenuFragment.GridFragment.ActiveSectionProvider activeSectionIdProvider;

    public MainMenuPresenter(MainMenuFragment.GridFragment.ActiveSectionProvider activeSectionIdProvider) {
        se.i_2.f(activeSectionIdProvider, "activeSectionIdProvider");
        this.activeSectionIdProvider = activeSectionIdProvider;
    }

    public static final class MenuItemViewHolder extends ViewHolder {

        public final MainHeaderView itemView;

        public MenuItemViewHolder(MainHeaderView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.c(parent);
        Context context = parent.getContext();

        MainHeaderView cardView = new MainHeaderView(context);
        return new MenuItemViewHolder(cardView);
    }

    /**
     * Applies to every row this presenter binds; rows already on screen keep their old state until
     * they are bound again.
     */
    public boolean expanded = false;

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof MenuItemViewHolder && item instanceof MainMenuItem) {
            MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) viewHolder;

            MainHeaderBinding binding = menuItemViewHolder.itemView.getBinding();
            binding.icon.setImageResource(((MainMenuItem) item).iconRes);

            MainMenuItem activeSection = activeSectionIdProvider.getActiveSection();
            // When no section is active, null is passed in place of the id instead of
            // dereferencing the missing section.
            boolean isSelected = se.i_2.a(
                    activeSection != null
                            ? activeSection.sectionId
                            : null,
                    ((MainMenuItem) item).sectionId);

            View indicator = binding.selectionIndicator;
            se.i_2.e(indicator, "viewSelectionIndicator");
            indicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            TextView label = binding.label;

            // The label is looked up from a string resource id through the label view's own
            // resources.
            label.setText(label.getResources().getString(((MainMenuItem) item).labelRes));

            menuItemViewHolder.itemView.setExpanded(expanded);

            View indicatorHasNewData = binding.newDataIndicator;

            se.i_2.e(indicatorHasNewData, "imageViewHasNewData");
            indicatorHasNewData.setVisibility(
                    ((MainMenuItem) item).hasNewData()
                            ? View.VISIBLE
                            : View.GONE);

            View indicatorHasOldData = binding.oldDataIndicator;

            se.i_2.e(indicatorHasOldData, "imageViewHasOldData");
            // Example: hasOldData true with hasNewData false shows the old badge; both true shows
            // only the new badge; both false shows neither.
            indicatorHasOldData.setVisibility((
                    ((MainMenuItem) item).hasOldData()
                            && !((MainMenuItem) item).hasNewData())
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {}

}
