/*
 * Describes one preference entry: an icon, a key, a summary and a title, each optional and given
 * as text or as a resource id. The main constructor takes a bit mask that resets chosen arguments
 * to their defaults. The no-arg constructor sets every bit, so all optional values come out null.
 */
package app.model.rows;

public final class PreferenceModel {
    public final Integer iconResId;
    public final boolean isSelectable;
    public final String key;
    public final int order;
    public final String summary;
    public final Integer summaryResId;
    public final String title;
    public final Integer titleResId;

    public PreferenceModel(Integer iconResId, String key, String summary, String title, Integer titleResId, int defaults) {
        // Each set bit of defaults replaces the matching argument with its default value.
        iconResId = (defaults & 1) != 0 ? null : iconResId;
        // isSelectable and order have no argument of their own: bit 2 alone makes isSelectable
        // true, and bit 8 makes order Integer.MAX_VALUE, else 0. Bit 32 is never tested, and
        // summaryResId is always null. Example: defaults 5 (bits 1 and 4) nulls iconResId and key,
        // keeps summary, title and titleResId, and leaves isSelectable false and order 0.
        boolean isSelectable = (defaults & 2) != 0;
        key = (defaults & 4) != 0 ? null : key;
        int order = (defaults & 8) != 0 ? Integer.MAX_VALUE : 0;
        summary = (defaults & 16) != 0 ? null : summary;
        title = (defaults & 64) != 0 ? null : title;
        titleResId = (defaults & 128) != 0 ? null : titleResId;
        this.iconResId = iconResId;
        this.isSelectable = isSelectable;
        this.key = key;
        this.order = order;
        this.summary = summary;
        this.summaryResId = null;
        this.title = title;
        this.titleResId = titleResId;
    }

    public PreferenceModel() {
        // 255 sets bits 1 through 128, so iconResId, key, summary, title and titleResId are null,
        // isSelectable is true and order is Integer.MAX_VALUE.
        this(null, null, null, null, null, 255);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferenceModel)) {
            return false;
        }
        PreferenceModel preferenceModel = (PreferenceModel) obj;
        return se.i_2.a(this.iconResId, preferenceModel.iconResId) &&
                this.isSelectable == preferenceModel.isSelectable &&
                se.i_2.a(this.key, preferenceModel.key) &&
                this.order == preferenceModel.order &&
                se.i_2.a(this.summary, preferenceModel.summary) &&
                se.i_2.a(this.summaryResId, preferenceModel.summaryResId) &&
                se.i_2.a(this.title, preferenceModel.title) &&
                se.i_2.a(this.titleResId, preferenceModel.titleResId);
    }

    public final int hashCode() {
        int titleResIdHash = 0;
        Integer iconResId = this.iconResId;
        int iconResIdHash = (iconResId == null ? 0 : iconResId.hashCode()) * 31;
        int isSelectable = this.isSelectable ? 1 : 0;
        int isSelectableHash = (iconResIdHash + isSelectable) * 31;
        String key = this.key;
        // Folds key and order into one expression: key's hash is added and multiplied by 31, then
        // order is added as a plain int and multiplied by 31.
        int orderHash = (((isSelectableHash + (key == null ? 0 : key.hashCode())) * 31) + this.order) * 31;
        String summary = this.summary;
        int summaryHash = (orderHash + (summary == null ? 0 : summary.hashCode())) * 31;
        Integer summaryResId = this.summaryResId;
        int summaryResIdHash = (summaryHash + (summaryResId == null ? 0 : summaryResId.hashCode())) * 31;
        String title = this.title;
        int titleHash = (summaryResIdHash + (title == null ? 0 : title.hashCode())) * 31;
        Integer titleResId = this.titleResId;
        if (titleResId != null) {
            titleResIdHash = titleResId.hashCode();
        }
        return titleHash + titleResIdHash;
    }

    public final String toString() {
        return "PreferenceModel(iconResId=" + this.iconResId + ", isSelectable=" + this.isSelectable + ", key=" + this.key + ", order=" + this.order + ", summary=" + this.summary + ", summaryResId=" + this.summaryResId + ", title=" + this.title + ", titleResId=" + this.titleResId + ")";
    }
}
