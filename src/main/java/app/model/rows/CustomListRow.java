package app.model.rows;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import eu.obvano.data.model.RecommendationRowType;

/** A row that also carries the [rowType] it was built for. */
public final class CustomListRow extends ListRow {
    public final RecommendationRowType rowType;

    /**
     * rowType is stored as given and may be null. header and presenter go straight to super.
     */
    public CustomListRow(RecommendationRowType rowType, HeaderItem header, ArrayObjectAdapter presenter) {
        super(header, presenter);
        this.rowType = rowType;
    }
}
