package eu.obvano.tv.fragments;

import android.view.ViewGroup;

import androidx.leanback.widget.r0_2;
import androidx.leanback.widget.s1_2;

import br.darkflix.darkflixplus.tv.R;

public final class ProfileRowPresenter extends r0_2 {

  /**
   * Reference to the rows fragment
   */
  public final ProfileSelectionFragment.RowsFragment rowsFragment;

  public ProfileRowPresenter(ProfileSelectionFragment.RowsFragment rowsFragment) {
    this.rowsFragment = rowsFragment;
  }

  @Override
  public final s1_2.b_2 j(ViewGroup parent) {
    r0_2.e_2 viewHolder = (r0_2.e_2) super.j(parent);
    viewHolder.p.setWindowAlignment(0);

    // This dimension sets the horizontal gap between profile items, read from the rows fragment's
    // resources.
    int verticalSpacing = rowsFragment.G().getDimensionPixelSize(R.dimen.profile_inter_item_spacing);
    viewHolder.p.setHorizontalSpacing(verticalSpacing);

    return viewHolder;
  }

  @Override
  public final boolean B() {
    return false;
  }

  @Override
  public final boolean C() {
    return false;
  }
}
