package app.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.leanback.widget.m0_2;
import androidx.leanback.widget.r0_2;
import androidx.leanback.widget.s1_2;
import androidx.leanback.widget.y1_2;

import br.darkflix.darkflixplus.tv.R;

/**
 * Row presenter whose rows scroll to a fixed pixel offset. The constructor's second argument is a
 * dimension resource id, not a pixel value.
 */
public final class PaddedListRowPresenter extends r0_2 {

    public final int alignmentOffset;
    public final int cardCornerRadius;

    public PaddedListRowPresenter(Context context, int alignmentOffset) {
        Resources resources = context.getResources();
        // The parameter is a resource id, while the field holds the resolved pixel size.
        this.alignmentOffset = resources.getDimensionPixelSize(alignmentOffset);
        cardCornerRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius);

        m0_2 selector = new m0_2();
        final m0_2.a_2 descriptorItem = new m0_2.a_2();
        selector.a = new m0_2.a_2[1];
        selector.a[0] = descriptorItem;
        h(selector);
    }

    @Override
    public final y1_2.b_2 A() {
        y1_2.b_2 options = new y1_2.b_2();
        options.a = cardCornerRadius;
        return options;
    }

    @Override
    public final s1_2.b_2 j(ViewGroup parent) {
        r0_2.e_2 viewHolder = (r0_2.e_2) super.j(parent);

        // Rows align to a fixed pixel offset instead of a percentage of the window
        int position = alignmentOffset;
        viewHolder.p.setWindowAlignment(0);
        viewHolder.p.setWindowAlignmentOffset(position);
        // With the percent at 0, the row position comes from the pixel offset alone.
        viewHolder.p.setWindowAlignmentOffsetPercent(0);
        viewHolder.p.setItemAlignmentOffsetPercent(0);

        return viewHolder;
    }
}
