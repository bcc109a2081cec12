package app.model.rows;

import app.model.RowStyle;
import eu.obvano.data.model.RecommendationRowType;

import java.util.List;

/**
 * The data for a row on the home screen.
 */
public final class HomeRowModel {
    public final List<HomeCardModel> cardModels;
    public final Integer defaultFocus;
    public final long rowId;
    public final RowStyle rowStyle;
    public final RecommendationRowType rowType;
    public final String title;

    /**
     * rowStyle and cardModels must not be null, because hashCode dereferences both directly.
     * rowType, defaultFocus and title may be null.
     */
    public HomeRowModel(long rowId, RowStyle rowStyle, RecommendationRowType rowType, Integer defaultFocus, String title, List<HomeCardModel> cardModels) {
        se.i_2.f(rowStyle, "rowStyle");
        this.cardModels = cardModels;
        this.defaultFocus = defaultFocus;
        this.rowId = rowId;
        this.rowStyle = rowStyle;
        this.rowType = rowType;
        this.title = title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeRowModel)) {
            return false;
        }
        HomeRowModel homeRowModel = (HomeRowModel) obj;
        return se.i_2.a(this.cardModels, homeRowModel.cardModels) &&
                se.i_2.a(this.defaultFocus, homeRowModel.defaultFocus) &&
                this.rowId == homeRowModel.rowId &&
                this.rowStyle == homeRowModel.rowStyle &&
                se.i_2.a(this.rowType, homeRowModel.rowType) &&
                se.i_2.a(this.title, homeRowModel.title);
    }

    public final int hashCode() {
        // The List hash combines each card's hashCode, so hashing a row hashes every card in it.
        int cardModelsHash = this.cardModels.hashCode() * 31;
        Integer defaultFocus = this.defaultFocus;
        int titleHash = 0;
        int defaultFocusHash = (cardModelsHash + (defaultFocus == null ? 0 : defaultFocus.hashCode())) * 31;
        long rowId = this.rowId;
        // rowId is folded with (int) (v ^ (v >>> 32)) before rowStyle, in field order.
        int rowStyleHash = (this.rowStyle.hashCode() + ((defaultFocusHash + ((int) (rowId ^ (rowId >>> 32)))) * 31)) * 31;
        RecommendationRowType rowType = this.rowType;
        int rowTypeHash = (rowStyleHash + (rowType == null ? 0 : rowType.hashCode())) * 31;
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        }
        return rowTypeHash + titleHash;
    }

    public final String toString() {
        return "HomeRowModel(cardModels=" + this.cardModels + ", defaultFocus=" + this.defaultFocus + ", rowId=" + this.rowId + ", rowStyle=" + this.rowStyle + ", rowType=" + this.rowType + ", title=" + this.title + ")";
    }

    /** The row style, under the name the home screen's row binding reads it by. */
    public final RowStyle getType() {
        return this.rowStyle;
    }

    /** The recommendation row type, under the name the home screen's row binding reads it by. */
    public final RecommendationRowType getSection() {
        return this.rowType;
    }

    /** The row id, under the name the home screen's row binding reads it by. */
    public final long getId() {
        return this.rowId;
    }

    /** The cards, under the name the home screen's row binding reads them by. */
    public final List<HomeCardModel> getItems() {
        return this.cardModels;
    }
}
