/*
 * Models the rows of a category list: one shared "all" row whose categoryId is null, and one row
 * per ChannelCategory whose categoryId is copied from that category's id. Equality of item rows
 * depends only on the wrapped category.
 */
package app.model.rows;

import app.model.ChannelCategory;

import se.i_2;

public abstract class CategoryModel {
    public final Long categoryId;

    public CategoryModel(Long categoryId) {
        this.categoryId = categoryId;
    }

    public static final class AllCategoryModel
    extends CategoryModel {
        /**
         * AllCategoryModel keeps Object's identity equality, so another AllCategoryModel built
         * with the public constructor is not equal to this shared one.
         */
        public static final AllCategoryModel instance = new AllCategoryModel();

        public AllCategoryModel() {
            super(null);
        }
    }

    public static final class CategoryItemModel
    extends CategoryModel {
        public final ChannelCategory category;

        public CategoryItemModel(ChannelCategory channelCategory) {
            super(channelCategory.id);
            i_2.f(channelCategory, "category");
            this.category = channelCategory;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof CategoryItemModel)) {
                return false;
            }
            object = (CategoryItemModel)object;
            // categoryId is left out of the comparison because it is copied from category.id;
            // hashCode likewise uses only category, so the two agree.
            return i_2.a(this.category, ((CategoryItemModel) object).category);
        }

        @Override
        public final int hashCode() {
            return this.category.hashCode();
        }

        @Override
        public final String toString() {
            return "Category(category=" + this.category + ')';
        }
    }
}
