/*
 * Leanback card that shows the card_notification_dismiss_all layout and marks selection by its
 * background color: red while selected, dark gray otherwise.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import br.darkflix.darkflixplus.tv.R;
import androidx.leanback.widget.BaseCardView;

public final class DismissAllCardView extends BaseCardView {
    public DismissAllCardView(Context context) {
        super(context);
        // Inflated without attaching, so the addView call below is what adds the layout root to
        // this card as a child.
        View view = LayoutInflater.from(context).inflate(R.layout.card_notification_dismiss_all, this, false);
        this.addView(view);
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        this.setFocusable(true);
        this.setBackgroundResource(R.color.darkGray);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.setBackgroundResource(selected ? android.R.color.holo_red_light : R.color.darkGray);
    }
}
