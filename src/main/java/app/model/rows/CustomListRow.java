package app.model.rows;

import androidx.leanback.widget.f_2;
import androidx.leanback.widget.i0_2;
import androidx.leanback.widget.q0_2;
import eu.obvano.data.model.RecommendationRowType;

/** A row that also carries the [rowType] it was built for. */
public final class CustomListRow extends q0_2 {
    public final RecommendationRowType rowType;

    /**
     * rowType is stored as given and may be null. header and presenter go straight to super.
     */
    public CustomListRow(RecommendationRowType rowType, i0_2 header, f_2 presenter) {
        super(header, presenter);
        this.rowType = rowType;
    }
}
