/*
 * Stand-in for androidx.tvprovider.media.tv.PreviewChannel (artifact androidx.tvprovider:tvprovider),
 * which no registry here serves. Only the members the app uses. A channel is a set of columns of
 * the platform's android.media.tv.TvContract.Channels table, of type TYPE_PREVIEW; its logo is kept
 * apart and written by PreviewChannelHelper.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.Objects;

public class PreviewChannel {

    static final String[] PROJECTION = {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_TYPE,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_DESCRIPTION,
            TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.Channels.COLUMN_BROWSABLE
    };

    private final ContentValues mValues;
    private final Bitmap mLogo;
    private final boolean mLogoChanged;

    PreviewChannel(Builder builder) {
        mValues = builder.mValues;
        mLogo = builder.mLogo;
        mLogoChanged = builder.mLogoChanged;
    }

    public long getId() {
        Long id = mValues.getAsLong(TvContract.Channels._ID);
        return id == null ? -1L : id;
    }

    public String getInternalProviderId() {
        return mValues.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public boolean isBrowsable() {
        Integer browsable = mValues.getAsInteger(TvContract.Channels.COLUMN_BROWSABLE);
        return browsable != null && browsable == 1;
    }

    Bitmap getLogo() {
        return mLogo;
    }

    boolean isLogoChanged() {
        return mLogoChanged;
    }

    /**
     * True when any column the update sets differs from this channel's value for it. The logo is
     * not a column, so it is not compared.
     */
    public boolean hasAnyUpdatedValues(PreviewChannel update) {
        for (String key : update.mValues.keySet()) {
            if (!Objects.deepEquals(update.mValues.get(key), mValues.get(key))) {
                return true;
            }
        }
        return false;
    }

    /** The columns written to the provider; the id and the browsable flag are the system's. */
    ContentValues toContentValues() {
        ContentValues values = new ContentValues(mValues);
        values.remove(TvContract.Channels._ID);
        values.remove(TvContract.Channels.COLUMN_BROWSABLE);
        return values;
    }

    static PreviewChannel fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        for (String column : PROJECTION) {
            int index = cursor.getColumnIndex(column);
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            switch (cursor.getType(index)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    builder.mValues.put(column, cursor.getLong(index));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    builder.mValues.put(column, cursor.getBlob(index));
                    break;
                default:
                    builder.mValues.put(column, cursor.getString(index));
                    break;
            }
        }
        // A channel read back has its stored logo; only a new one set through the builder counts
        // as changed.
        builder.mLogoChanged = false;
        return builder.build();
    }

    public static final class Builder {
        final ContentValues mValues = new ContentValues();
        Bitmap mLogo;
        boolean mLogoChanged;

        public Builder() {
            mValues.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        }

        public Builder setDisplayName(CharSequence displayName) {
            mValues.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName == null ? null : displayName.toString());
            return this;
        }

        public Builder setDescription(CharSequence description) {
            mValues.put(TvContract.Channels.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            mValues.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setInternalProviderId(String internalProviderId) {
            mValues.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return this;
        }

        public Builder setLogo(Bitmap logo) {
            mLogo = logo;
            mLogoChanged = true;
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(this);
        }
    }
}
