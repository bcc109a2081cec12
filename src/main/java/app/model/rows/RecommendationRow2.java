/*
 * Base type for recommendation rows; EmptyRecommendationRow stands for a row that carries no
 * model.
 */
package app.model.rows;

import kotlin.jvm.internal.Intrinsics;

public abstract class RecommendationRow2 {

    public static final class EmptyRecommendationRow extends  RecommendationRow2 {

        /** The row type of the row it stands for; it stands for none (model=null). */
        public final Object getRowType2() {
            return null;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof EmptyRecommendationRow)) {
                return false;
            }
            // The compared models are both null, so any two EmptyRecommendationRow objects are
            // equal, and hashCode returns the constant 0 to agree.
            return Intrinsics.areEqual((Object) null, null);
        }

        @Override
        public final int hashCode() {
            return 0;
        }

        @Override
        public final String toString() {
            return "RecommendationRow(model=" + null + ')';
        }
    }

}
