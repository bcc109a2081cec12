package app.model.rows;

import se.i_2;

public abstract class RecommendationRow2 {

    public static final class EmptyRecommendationRow extends  RecommendationRow2 {

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof EmptyRecommendationRow)) {
                return false;
            }
            return i_2.a(null, null);
        }

        @Override
        public final int hashCode() {
            throw null;
        }

        @Override
        public final String toString() {
            return "RecommendationRow(model=" + null + ')';
        }
    }

}
