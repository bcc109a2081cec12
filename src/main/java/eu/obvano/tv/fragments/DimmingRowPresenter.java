/*
 * Applies the same half-opacity dimming of unselected rows as AlphaRowPresenter, and also turns
 * off Leanback's default shadow. The alpha change in onRowViewSelected is then the only selection
 * cue.
 */
package eu.obvano.tv.fragments;

import android.view.View;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

public final class DimmingRowPresenter extends ListRowPresenter {

  public DimmingRowPresenter() {
    setSelectEffectEnabled(false);
  }

  @Override
  public final boolean isUsingDefaultShadow() {
    return false;
  }

  @Override
  public final boolean isUsingDefaultListSelectEffect() {
    return false;
  }

  @Override
  public final void onRowViewSelected(RowPresenter.ViewHolder holder, boolean expand) {
    super.onRowViewSelected(holder, expand);
    View view = holder.view;
    // A holder without a view is skipped.
    if (view != null) {
      view.setAlpha(expand ? 1f : .5f);
    }
  }
}
