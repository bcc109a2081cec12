/*
 * Models what a row can hold: a header wrapping a RecordingStats report, or a row of recordings
 * wrapping a HomeRowModel. Each nested class is a final value type whose equality, hash and text
 * form come from its one field, so two rows with equal payloads compare equal.
 */
package app.model.rows;

import app.model.RecordingStats;

/** Content of a row: a report header or a row of recordings. */
public abstract class ContentRow {

    /** The report header. */
    public static final class HeaderRow extends ContentRow {
        public final RecordingStats report;

        public HeaderRow(RecordingStats recordingStats) {
            super();
            se.i_2.f(recordingStats, "report");
            this.report = recordingStats;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof HeaderRow) && se.i_2.a(this.report, ((HeaderRow) obj).report);
        }

        /**
         * Hashes only the report, which is also the only field equals looks at.
         */
        public final int hashCode() {
            return this.report.hashCode();
        }

        public final String toString() {
            return "HeaderRow(report=" + this.report + ")";
        }
    }

    public static final class RecordingsRow extends ContentRow {
        public final HomeRowModel model;

        public RecordingsRow(HomeRowModel homeRowModel) {
            this.model = homeRowModel;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof RecordingsRow) && se.i_2.a(this.model, ((RecordingsRow) obj).model);
        }

        /**
         * Needs a non-null model, because it calls model.hashCode() directly; the constructor
         * stores model as given.
         */
        public final int hashCode() {
            return this.model.hashCode();
        }

        public final String toString() {
            return "RecordingsRow(model=" + this.model + ")";
        }
    }
}
