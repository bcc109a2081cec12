/*
 * Groups PreferenceModel entries under a title given as a resource id. The text title is always
 * null, because the one constructor that completes sets it that way, and the no-arg constructor
 * always fails: throw null raises a NullPointerException.
 */
package app.model.rows;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceCategoryModel {
    public final List<PreferenceModel> preferenceModels;
    public final String title;
    public final Integer titleResId;

    /**
     * Takes a raw ArrayList, so element types are not checked here. The list is stored without a
     * copy, so later changes to it show in equals and hashCode.
     */
    public PreferenceCategoryModel(ArrayList preferenceModels, Integer titleResId) {
        this.preferenceModels = preferenceModels;
        this.title = null;
        this.titleResId = titleResId;
    }

    public PreferenceCategoryModel() {
        throw null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferenceCategoryModel)) {
            return false;
        }
        PreferenceCategoryModel preferenceCategoryModel = (PreferenceCategoryModel) obj;
        return se.i_2.a(this.preferenceModels, preferenceCategoryModel.preferenceModels) &&
                se.i_2.a(this.title, preferenceCategoryModel.title) &&
                se.i_2.a(this.titleResId, preferenceCategoryModel.titleResId);
    }

    public final int hashCode() {
        // Calls preferenceModels.hashCode(), so the list must be non-null; title always adds 0.
        int preferenceModelsHash = this.preferenceModels.hashCode() * 31;
        String title = this.title;
        int titleResIdHash = 0;
        int titleHash = (preferenceModelsHash + (title == null ? 0 : title.hashCode())) * 31;
        Integer titleResId = this.titleResId;
        if (titleResId != null) {
            titleResIdHash = titleResId.hashCode();
        }
        return titleHash + titleResIdHash;
    }

    public final String toString() {
        return "PreferenceCategoryModel(preferenceModels=" + this.preferenceModels + ", title=" + this.title + ", titleResId=" + this.titleResId + ")";
    }
}
