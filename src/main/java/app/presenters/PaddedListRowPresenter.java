/*
 * Configures Leanback list rows so the focused item aligns to a fixed pixel offset taken from a
 * dimension resource. Card shadows get rounded corners using the card corner radius.
 */
package app.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.leanback.widget.ItemAlignmentFacet;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;

import br.darkflix.darkflixplus.tv.R;

public final class PaddedListRowPresenter extends ListRowPresenter {

    public final int alignmentOffset;
    public final int cardCornerRadius;

    /**
     * alignmentOffset arrives as a dimension resource id; the field stores its pixel size, not the
     * id.
     */
    public PaddedListRowPresenter(Context context, int alignmentOffset) {
        Resources resources = context.getResources();
        this.alignmentOffset = resources.getDimensionPixelSize(alignmentOffset);
        cardCornerRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius);

        // Registers a single default ItemAlignmentDef as this presenter's item alignment facet.
        ItemAlignmentFacet selector = new ItemAlignmentFacet();
        final ItemAlignmentFacet.ItemAlignmentDef descriptorItem = new ItemAlignmentFacet.ItemAlignmentDef();
        selector.setAlignmentDefs(new ItemAlignmentFacet.ItemAlignmentDef[]{descriptorItem});
        setFacet(ItemAlignmentFacet.class, selector);
    }

    @Override
    public final ShadowOverlayHelper.Options createShadowOverlayOptions() {
        ShadowOverlayHelper.Options options = new ShadowOverlayHelper.Options();
        options.roundedCornerRadius(cardCornerRadius);
        return options;
    }

    @Override
    public final RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);

        // Rows align to a fixed pixel offset instead of a percentage of the window
        int position = alignmentOffset;
        // Mode 0 keeps the key line even at the row's ends. With window percent 0, the key line
        // sits exactly alignmentOffset pixels from the start edge, and item percent 0 aligns each
        // item's own start edge to it.
        viewHolder.getGridView().setWindowAlignment(0);
        viewHolder.getGridView().setWindowAlignmentOffset(position);
        viewHolder.getGridView().setWindowAlignmentOffsetPercent(0);
        viewHolder.getGridView().setItemAlignmentOffsetPercent(0);

        return viewHolder;
    }
}
