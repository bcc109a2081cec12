/*
 * Focus listener that swaps a MainHeaderView's background. It uses the focused-header color while
 * the view has focus, and the color resource 17170445 otherwise, the same resource the header
 * starts with.
 */
package app.tv.cards;

import android.view.View;

import br.darkflix.darkflixplus.tv.R;

public final class HeaderCardFocusListener implements View.OnFocusChangeListener {
    public final MainHeaderView headerView;

    public HeaderCardFocusListener(MainHeaderView mainHeaderView) {
        this.headerView = mainHeaderView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MainHeaderView mainHeaderView = this.headerView;
        mainHeaderView.setBackgroundResource(z ? R.color.main_header_card_focused_background : 17170445);
    }
}
