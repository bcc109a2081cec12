/*
 * Describes one item of a guided step: its id, title and description either as text or as resource
 * ids, the input types for display and editing, and whether it is editable and focusable.
 * Instances are immutable; withTitle builds a copy with only the title replaced, and the mask
 * constructor fills unset arguments with defaults before delegating to the full constructor.
 * equals and hashCode cover all nine fields.
 */
package app.model.rows;

import se.i_2;

public final class GuidedActionModel {
    public final String description;
    public final Integer descriptionResId;
    public final int editInputType;
    public final long id;
    public final int inputType;
    public final boolean isEditable;
    public final boolean isFocusable;
    public final String title;
    public final Integer titleResId;

    /**
     * Every field of guidedActionModel is copied into a new instance except title, which takes the
     * given value, null included; the source item is left unchanged.
     */
    public static GuidedActionModel withTitle(GuidedActionModel guidedActionModel, String title) {
        return new GuidedActionModel(guidedActionModel.description, guidedActionModel.descriptionResId, guidedActionModel.editInputType, guidedActionModel.id, guidedActionModel.inputType, guidedActionModel.isEditable, guidedActionModel.isFocusable, title, guidedActionModel.titleResId);
    }

    /** This item with another title, for callers that call it on the item. */
    public final GuidedActionModel withTitle(String title) {
        // Delegates to the static form with this item as the source.
        return withTitle(this, title);
    }

    /**
     * The item itself. The login screen's shared items are read both as items and as the value
     * of their holder ({@code item.value.id}), so both forms give the same item.
     */
    public final GuidedActionModel getValue() {
        return this;
    }

    public GuidedActionModel(String description, Integer descriptionResId, int editInputType, long id, int inputType, boolean isEditable, boolean isFocusable, String title, Integer titleResId) {
        this.description = description;
        this.descriptionResId = descriptionResId;
        this.editInputType = editInputType;
        this.id = id;
        this.inputType = inputType;
        this.isEditable = isEditable;
        this.isFocusable = isFocusable;
        this.title = title;
        this.titleResId = titleResId;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public GuidedActionModel(Integer descriptionResId, int editInputType, long id, int inputType, boolean isEditable, boolean isFocusable, Integer titleResId, int defaultsMask) {
        this((String)null, (defaultsMask & 2) != 0 ? null : descriptionResId, (defaultsMask & 4) != 0 ? 0 : editInputType, id, (defaultsMask & 16) != 0 ? 0 : inputType, (defaultsMask & 32) != 0 ? false : isEditable, (defaultsMask & 64) != 0 ? false : isFocusable, (String)null, (defaultsMask & 256) != 0 ? null : titleResId);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GuidedActionModel)) {
            return false;
        }
        object = (GuidedActionModel)object;
        // Fields are compared in declaration order; text and resource ids are compared as nullable
        // objects, so two nulls match.
        if (!i_2.a(this.description, ((GuidedActionModel) object).description)) {
            return false;
        }
        if (!i_2.a(this.descriptionResId, ((GuidedActionModel) object).descriptionResId)) {
            return false;
        }
        if (this.editInputType != ((GuidedActionModel) object).editInputType) {
            return false;
        }
        if (this.id != ((GuidedActionModel) object).id) {
            return false;
        }
        if (this.inputType != ((GuidedActionModel) object).inputType) {
            return false;
        }
        if (this.isEditable != ((GuidedActionModel) object).isEditable) {
            return false;
        }
        if (this.isFocusable != ((GuidedActionModel) object).isFocusable) {
            return false;
        }
        if (!i_2.a(this.title, ((GuidedActionModel) object).title)) {
            return false;
        }
        return i_2.a(this.titleResId, ((GuidedActionModel) object).titleResId);
    }

    @Override
    public final int hashCode() {
        // Null text fields and null resource ids add 0; id is folded to 32 bits by XOR of its
        // halves, and each step multiplies by 31 in field order.
        int hash = (this.description == null ? 0 : this.description.hashCode()) * 31;
        Integer descriptionResId = this.descriptionResId;
        hash = ((hash + (descriptionResId == null ? 0 : descriptionResId.hashCode())) * 31 + this.editInputType) * 31;
        long id = this.id;
        hash = ((hash + (int) (id ^ id >>> 32)) * 31 + this.inputType) * 31;
        hash = (hash + (this.isEditable ? 1 : 0)) * 31;
        hash = (hash + (this.isFocusable ? 1 : 0)) * 31;
        hash = (hash + (this.title == null ? 0 : this.title.hashCode())) * 31;
        Integer titleResId = this.titleResId;
        return hash + (titleResId != null ? titleResId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "GuidedActionModel(description=" + this.description + ", descriptionResId=" + this.descriptionResId + ", editInputType=" + this.editInputType + ", id=" + this.id + ", inputType=" + this.inputType + ", isEditable=" + this.isEditable + ", isFocusable=" + this.isFocusable + ", title=" + this.title + ", titleResId=" + this.titleResId + ')';
    }
}
