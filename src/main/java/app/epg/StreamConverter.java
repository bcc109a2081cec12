package app.epg;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.squareup.moshi.JsonAdapter;

import eu.obvano.data.model.Stream;

import java.io.IOException;

/**
 * Stores a Stream as its JSON text (the DownloadInfo.stream column). The adapter comes from the
 * app's Moshi, so the database is given an instance when it is built.
 */
@ProvidedTypeConverter
public final class StreamConverter {
    private final JsonAdapter<Stream> adapter;

    public StreamConverter(JsonAdapter<Stream> adapter) {
        this.adapter = adapter;
    }

    @TypeConverter
    public String fromStream(Stream stream) {
        return stream == null ? null : adapter.toJson(stream);
    }

    @TypeConverter
    public Stream toStream(String json) {
        if (json == null) {
            return null;
        }
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            throw new IllegalStateException("Stored stream is not valid JSON", e);
        }
    }
}
