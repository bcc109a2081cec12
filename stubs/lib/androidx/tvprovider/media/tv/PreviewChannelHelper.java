/*
 * Stand-in for androidx.tvprovider.media.tv.PreviewChannelHelper (artifact androidx.tvprovider:tvprovider),
 * which no registry here serves. Only the members the app calls. It publishes, reads, updates and
 * deletes the app's preview channels and their programs through the ContentResolver, in the
 * platform's android.media.tv.TvContract tables, and writes a channel's logo to its logo uri.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PreviewChannelHelper {

    private final Context mContext;

    public PreviewChannelHelper(Context context) {
        mContext = context;
    }

    /**
     * Inserts the channel and writes its logo; returns the new channel's id. When the logo cannot
     * be written the channel is deleted again and an IOException is thrown.
     */
    public long publishChannel(PreviewChannel channel) throws IOException {
        ContentResolver resolver = mContext.getContentResolver();
        Uri channelUri = resolver.insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
        if (channelUri == null || channelUri.equals(Uri.EMPTY)) {
            throw new NullPointerException("Channel insertion failed");
        }
        long channelId = ContentUris.parseId(channelUri);
        if (channel.isLogoChanged() && !storeLogo(channelId, channel.getLogo())) {
            deletePreviewChannel(channelId);
            throw new IOException("Failed to add logo, so channel (ID=" + channelId + ") was not created");
        }
        return channelId;
    }

    /** Every channel of the channels table this app can see, in the provider's order. */
    public List<PreviewChannel> getAllChannels() {
        List<PreviewChannel> channels = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(
                TvContract.Channels.CONTENT_URI, PreviewChannel.PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    channels.add(PreviewChannel.fromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return channels;
    }

    /** Writes the update's columns to the channel, and its logo when the update set one. */
    public void updatePreviewChannel(long channelId, PreviewChannel update) throws IOException {
        if (update.isLogoChanged() && !storeLogo(channelId, update.getLogo())) {
            throw new IOException("Fail to update channel (ID=" + channelId + ") logo.");
        }
        mContext.getContentResolver().update(
                TvContract.buildChannelUri(channelId), update.toContentValues(), null, null);
    }

    public void deletePreviewChannel(long channelId) {
        mContext.getContentResolver().delete(TvContract.buildChannelUri(channelId), null, null);
    }

    /** Inserts the program; returns its id. */
    public long publishPreviewProgram(PreviewProgram program) {
        Uri programUri = mContext.getContentResolver().insert(
                TvContract.PreviewPrograms.CONTENT_URI, program.toContentValues());
        return ContentUris.parseId(programUri);
    }

    public void updatePreviewProgram(long programId, PreviewProgram update) {
        mContext.getContentResolver().update(
                TvContract.buildPreviewProgramUri(programId), update.toContentValues(), null, null);
    }

    public void deletePreviewProgram(long programId) {
        mContext.getContentResolver().delete(TvContract.buildPreviewProgramUri(programId), null, null);
    }

    private boolean storeLogo(long channelId, Bitmap logo) {
        if (logo == null) {
            return false;
        }
        try (OutputStream out = mContext.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            return out != null && logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
