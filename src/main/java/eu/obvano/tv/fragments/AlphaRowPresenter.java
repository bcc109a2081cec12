package eu.obvano.tv.fragments;

import android.view.View;

import androidx.leanback.widget.r0_2;
import androidx.leanback.widget.s1_2;

public final class AlphaRowPresenter extends r0_2 {

  public AlphaRowPresenter() {
    this.j = false;
  }

  @Override
  public final void t(s1_2.b_2 holder, boolean expand) {
    super.t(holder, expand);
    View view = holder.a;
    if (view != null) {
      // Expanded rows are drawn fully opaque, and collapsed ones at half opacity.
      view.setAlpha(expand ? 1f : .5f);
    }
  }

  @Override
  public final boolean C() {
    return false;
  }
}
