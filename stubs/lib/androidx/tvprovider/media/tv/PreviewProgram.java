/*
 * Stand-in for androidx.tvprovider.media.tv.PreviewProgram (artifact androidx.tvprovider:tvprovider),
 * which no registry here serves. Only the members the app uses. A program is a set of columns of
 * the platform's android.media.tv.TvContract.PreviewPrograms table.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.Objects;

public final class PreviewProgram {

    private static final String[] LONG_COLUMNS = {
            TvContract.PreviewPrograms._ID,
            TvContract.PreviewPrograms.COLUMN_CHANNEL_ID,
            TvContract.PreviewPrograms.COLUMN_START_TIME_UTC_MILLIS,
            TvContract.PreviewPrograms.COLUMN_END_TIME_UTC_MILLIS
    };

    private static final String[] INT_COLUMNS = {
            TvContract.PreviewPrograms.COLUMN_TYPE,
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
            TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS
    };

    private static final String[] STRING_COLUMNS = {
            TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.PreviewPrograms.COLUMN_TITLE,
            TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION,
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI,
            TvContract.PreviewPrograms.COLUMN_INTENT_URI
    };

    private final ContentValues mValues;

    PreviewProgram(Builder builder) {
        mValues = builder.mValues;
    }

    public long getId() {
        Long id = mValues.getAsLong(TvContract.PreviewPrograms._ID);
        return id == null ? -1L : id;
    }

    public String getInternalProviderId() {
        return mValues.getAsString(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID);
    }

    /** True when any column the update sets differs from this program's value for it. */
    public boolean hasAnyUpdatedValues(PreviewProgram update) {
        for (String key : update.mValues.keySet()) {
            if (!Objects.deepEquals(update.mValues.get(key), mValues.get(key))) {
                return true;
            }
        }
        return false;
    }

    /** The columns written to the provider; the id is the provider's. */
    ContentValues toContentValues() {
        ContentValues values = new ContentValues(mValues);
        values.remove(TvContract.PreviewPrograms._ID);
        return values;
    }

    /** Reads a program from the current row of a preview programs query. */
    public static PreviewProgram fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        for (String column : LONG_COLUMNS) {
            int index = cursor.getColumnIndex(column);
            if (index >= 0 && !cursor.isNull(index)) {
                builder.mValues.put(column, cursor.getLong(index));
            }
        }
        for (String column : INT_COLUMNS) {
            int index = cursor.getColumnIndex(column);
            if (index >= 0 && !cursor.isNull(index)) {
                builder.mValues.put(column, cursor.getInt(index));
            }
        }
        for (String column : STRING_COLUMNS) {
            int index = cursor.getColumnIndex(column);
            if (index >= 0 && !cursor.isNull(index)) {
                builder.mValues.put(column, cursor.getString(index));
            }
        }
        return builder.build();
    }

    public static final class Builder {
        final ContentValues mValues = new ContentValues();

        public Builder() {
        }

        public Builder setChannelId(long channelId) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public Builder setInternalProviderId(String internalProviderId) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return this;
        }

        public Builder setTitle(String title) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
            return this;
        }

        public Builder setType(int type) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_TYPE, type);
            return this;
        }

        public Builder setDescription(String description) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setPosterArtUri(Uri posterArtUri) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, posterArtUri == null ? null : posterArtUri.toString());
            return this;
        }

        public Builder setPosterArtAspectRatio(int ratio) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
            return this;
        }

        public Builder setIntentUri(Uri intentUri) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, intentUri == null ? null : intentUri.toString());
            return this;
        }

        public Builder setStartTimeUtcMillis(long startTimeUtcMillis) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_START_TIME_UTC_MILLIS, startTimeUtcMillis);
            return this;
        }

        public Builder setEndTimeUtcMillis(long endTimeUtcMillis) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_END_TIME_UTC_MILLIS, endTimeUtcMillis);
            return this;
        }

        public Builder setDurationMillis(int durationMillis) {
            mValues.put(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS, durationMillis);
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(this);
        }
    }
}
