/*
 * Supplies Leanback seek positions and preview thumbnails from a manifest of tiled thumbnail
 * sheets. getSeekPositions lazily splits the adapter's duration into up to 100 evenly spaced
 * positions, and cuts the list short when the manifest has a start time. getThumbnail maps the
 * positions around a requested index to a sheet URL and tile and loads them with Coil. It also
 * cancels loads that fall outside that window. seekPositions, pendingRequests and bitmapCache are
 * shared by both methods, and reset clears all three so the next calls rebuild them.
 */
package app.player.youtube;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.leanback.widget.PlaybackSeekDataProvider;
import androidx.leanback.widget.PlaybackTransportRowPresenter;

import eu.obvano.data.model.ThumbnailsManifest;
import eu.obvano.data.model.ThumbnailsManifestFormula;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.tv.GridTileTransformation;

public final class ThumbnailSeekDataProvider extends PlaybackSeekDataProvider {
    /**
     * Keyed by seek index; LruCache counts each entry as 1 by default, so at most 16 bitmaps are
     * kept.
     */
    public final LruCache<Integer, Bitmap> bitmapCache;
    public final BasePlayerAdapter<?> playerAdapter;
    /**
     * In-flight Coil loads by seek index; an index present here is not enqueued again, and its
     * Disposable is used to cancel it.
     */
    public final HashMap<Integer, coil.request.Disposable> pendingRequests;
    /**
     * An empty array means not yet computed; getSeekPositions fills it once and reset empties it
     * again.
     */
    public long[] seekPositions;
    public final Context context;
    public final ThumbnailsManifest thumbnailsManifest;
    public final coil.ImageLoader requestManager;

    public ThumbnailSeekDataProvider(Context context, ThumbnailsManifest manifest, BasePlayerAdapter<?> player) {
        this.context = context;
        this.thumbnailsManifest = manifest;
        this.playerAdapter = player;
        this.requestManager = coil.Coil.imageLoader(context);
        this.pendingRequests = new HashMap<>();
        this.bitmapCache = new LruCache<>(16);
        this.seekPositions = new long[0];
    }

    @Override
    public long[] getSeekPositions() {
        if ((this.seekPositions.length == 0 ? 1 : 0) != 0) {
            BasePlayerAdapter<?> adapter = this.playerAdapter;
            // Example: a duration of 600000 ms gives step 6000 and positions 0, 6000 … 594000. Any
            // duration under 100 ms gives step 0, leaving the array empty so the next call tries
            // again.
            long step = adapter.getDuration() / 100;
            if (step > 0) {
                if (this.thumbnailsManifest.getStartTime() > 0) {
                    ArrayList<Long> arrayList = new ArrayList<>();
                    long liveOffset = adapter.getLiveOffset() - adapter.getCurrentPosition();
                    ThumbnailsManifest manifest = this.thumbnailsManifest;
                    double currentTimeMillis = (System.currentTimeMillis() - liveOffset) - manifest.formula.interval;
                    long duration = 0;
                    // The bound is checked before each new value is computed, so the first
                    // position to reach the threshold is still added; with step 6000 and threshold
                    // 15000 the list is 0, 6000, 12000, 18000.
                    for (int i = 0; i < 100 && duration < currentTimeMillis; i++) {
                        duration = ((long) i) * step;
                        arrayList.add(duration);
                    }
                    this.seekPositions = new long[arrayList.size()];
                    int size = arrayList.size();
                    for (int resolvedIndex = 0; resolvedIndex < size; resolvedIndex++) {
                        long[] positions = this.seekPositions;
                        Object obj = arrayList.get(resolvedIndex);
                        positions[resolvedIndex] = ((Number) obj).longValue();
                    }
                } else {
                    this.seekPositions = new long[100];
                    for (int resolvedIndex2 = 0; resolvedIndex2 < 100; resolvedIndex2++) {
                        this.seekPositions[resolvedIndex2] = ((long) resolvedIndex2) * step;
                    }
                }
            }
        }
        return this.seekPositions;
    }

    @Override
    public void getThumbnail(final int index, final PlaybackSeekDataProvider.ResultCallback callback) {
        int i = 5;
        // The window runs from index-5 to index+4, clamped to the array; for index 3 and 100
        // positions that is 0 to 7.
        int i2 = index - 5;
        final int max = Math.max(0, i2);
        final int min = Math.min(index + 5, this.seekPositions.length);
        // Iterates a copy of the keys because entries are removed from the map inside the loop; a
        // null callback below means only this cancelling happens.
        for (Integer num : new HashSet<>(this.pendingRequests.keySet())) {
            if (num < max || min <= num) {
                coil.request.Disposable remove = this.pendingRequests.remove(num);
                if (remove != null) {
                    remove.dispose();
                }
            }
        }
        if (callback != null) {
            int max2 = Math.max(0, i2);
            int min2 = Math.min(index + i, this.seekPositions.length);
            int resolvedIndex2 = max2;
            for (int resolvedIndex = resolvedIndex2; resolvedIndex < min2; resolvedIndex++) {
                Bitmap bitmap = this.bitmapCache.get(Integer.valueOf(resolvedIndex));
                if (bitmap != null) {
                    callback.onThumbnailLoaded(bitmap, resolvedIndex);
                } else if (!this.pendingRequests.containsKey(Integer.valueOf(resolvedIndex))) {
                    long j = this.seekPositions[resolvedIndex];
                    if (this.thumbnailsManifest.getStartTime() > 0) {
                        BasePlayerAdapter<?> adapter = this.playerAdapter;
                        // With a start time, the position is shifted by the start time in
                        // milliseconds minus the same now-minus-offset value used in
                        // getSeekPositions, before a frame is picked.
                        j += TimeUnit.SECONDS.toMillis(this.thumbnailsManifest.getStartTime()) - ((System.currentTimeMillis() - (adapter.getLiveOffset() - adapter.getCurrentPosition())));
                    }
                    ThumbnailsManifestFormula formula = this.thumbnailsManifest.formula;
                    double interval = formula.interval;
                    int columns = formula.columns;
                    int rows = formula.rows;
                    int tilesPerSheet = columns * rows;
                    // Example: interval 5000, a 5x5 grid and j 130000 give frame 26, sheet 2
                    // (sheets are numbered from 1) and tile 1, so the URL ends in /t2.jpg.
                    int frame = kotlin.math.MathKt.roundToInt(((double) j) / interval);
                    int sheet = (frame / tilesPerSheet) + 1;
                    int tile = frame % tilesPerSheet;
                    coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(this.context);
                    Object[] formatArgs = {this.thumbnailsManifest.url, Integer.valueOf(sheet)};
                    String format = String.format("%s/t%d.jpg", Arrays.copyOf(formatArgs, formatArgs.length));
                    builder.data(format);
                    builder.transformations(new GridTileTransformation(tile, columns, rows));
                    builder.target(new ArtworkBitmapTarget(this, resolvedIndex, callback));
                    coil.request.ImageRequest request = builder.build();
                    // The Disposable returned by enqueue is kept so a later getThumbnail or reset
                    // can cancel this load.
                    this.pendingRequests.put(Integer.valueOf(resolvedIndex), this.requestManager.enqueue(request));
                }
            }
        }
    }

    @Override
    public void reset() {
        // Disposes every pending load, then drops cached bitmaps and positions, so the next
        // getSeekPositions recomputes from the current duration.
        Iterator<Integer> it = new HashSet<>(this.pendingRequests.keySet()).iterator();
        while (it.hasNext()) {
            coil.request.Disposable remove = this.pendingRequests.remove(it.next());
            if (remove != null) {
                remove.dispose();
            }
        }
        this.bitmapCache.evictAll();
        this.seekPositions = new long[0];
    }
}
