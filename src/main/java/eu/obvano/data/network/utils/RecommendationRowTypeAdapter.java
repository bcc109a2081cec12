/*
 * Maps recommendation row type strings to RecommendationRowType values. Two known names become
 * shared singletons, and any other text becomes a CustomRow holding it.
 */
package eu.obvano.data.network.utils;

import eu.obvano.data.model.RecommendationRowType;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

public final class RecommendationRowTypeAdapter {

    @FromJson
    public final RecommendationRowType fromJson(String value) {
        // Comparison is exact and case-sensitive, so "My List" yields a CustomRow.
        if (Intrinsics.areEqual(value, "continue watching")) {
            return RecommendationRowType.ContinueWatchingRow.instance;
        } else if (Intrinsics.areEqual(value, "my list")) {
            return RecommendationRowType.MyListRow.instance;
        } else {
            return new RecommendationRowType.CustomRow(value);
        }
    }

    @ToJson
    public final String toJson(RecommendationRowType value) {
        if (value == null) return null;
        return value.value();
    }

}
