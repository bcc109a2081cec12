/*
 * Draws Leanback list rows at half opacity unless they are selected. The constructor and
 * isUsingDefaultListSelectEffect both turn off the built-in select dimming, so this alpha change
 * replaces it.
 */
package eu.obvano.tv.fragments;

import android.view.View;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

public final class AlphaRowPresenter extends ListRowPresenter {

  public AlphaRowPresenter() {
    setSelectEffectEnabled(false);
  }

  @Override
  public final void onRowViewSelected(RowPresenter.ViewHolder holder, boolean expand) {
    super.onRowViewSelected(holder, expand);
    View view = holder.view;
    if (view != null) {
      // A selected row (expand true) gets alpha 1.0 and any other row gets 0.5.
      view.setAlpha(expand ? 1f : .5f);
    }
  }

  @Override
  public final boolean isUsingDefaultListSelectEffect() {
    return false;
  }
}
