/*
 * Leanback row presenter for profile rows, with the default shadow and select effect turned off.
 * Its row holders get window alignment 0 and item spacing taken from a dimension resource.
 */
package eu.obvano.tv.fragments;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import br.darkflix.darkflixplus.tv.R;

public final class ProfileRowPresenter extends ListRowPresenter {

  /**
   * Reference to the rows fragment
   */
  public final ProfileSelectionFragment.RowsFragment rowsFragment;

  public ProfileRowPresenter(ProfileSelectionFragment.RowsFragment rowsFragment) {
    this.rowsFragment = rowsFragment;
  }

  @Override
  public final RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
    ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
    viewHolder.getGridView().setWindowAlignment(0);

    // Resources come from rowsFragment, so it must be attached when holders are created. The
    // dimension sets the horizontal gap between items.
    int verticalSpacing = rowsFragment.getResources().getDimensionPixelSize(R.dimen.profile_inter_item_spacing);
    viewHolder.getGridView().setHorizontalSpacing(verticalSpacing);

    return viewHolder;
  }

  @Override
  public final boolean isUsingDefaultShadow() {
    return false;
  }

  @Override
  public final boolean isUsingDefaultListSelectEffect() {
    return false;
  }
}
