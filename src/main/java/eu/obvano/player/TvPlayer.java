/*
 * Plays live broadcast channels through an Android TvView. setStream writes a channel row built
 * from the stream's broadcast parameters into the TV provider via the ContentResolver, then tunes
 * the TvView to the inserted row; that row is deleted before the next broadcast insert and when
 * the stream is cleared. Changes to buffering, playing and error reach the registered listeners
 * only when the value actually changes, while a main-thread poller repeats its notifications once
 * a second until the next setStream. The nested TvView callback reports tuning progress back: it
 * applies the stream's preferred audio and subtitle languages once per tune, turns video
 * availability into the started, ready and buffering flags, and records a connectivity error on
 * failure. A TvView must be attached through setTvView before anything can be tuned, and setTvView
 * moves an active stream from the old view to the new one.
 */
package eu.obvano.player;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.tv.TvContract;
import android.media.tv.TvTrackInfo;
import android.media.tv.TvView;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import eu.obvano.data.model.BroadcastParameters;
import eu.obvano.data.model.Stream;
import eu.obvano.data.model.Track;

import com.google.android.exoplayer2.text.Cue;

import com.squareup.moshi.JsonAdapter;

import timber.log.Timber;

import app.player.MediaTrack;
import app.player.TvInputs;
import app.player.TvViewTrack;

import com.google.android.exoplayer2.ui.AdViewProvider;

import eu.obvano.data.model.DeliveryType;
import eu.obvano.data.model.TrackType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements Player over a TvView and keeps playback state in flags that the nested callback
 * updates; every overridden method except setStream is final, so subclasses can only change the
 * tuning path.
 */
public abstract class TvPlayer implements Player {

    /**
     * May be null, in which case setStream reports TvInputIdNotFound instead of tuning; its value
     * also chooses which internal_provider_data layout is written.
     */
    public final String inputId;
    public final ContentResolver resolver;
    /**
     * Insertion-ordered set, so listeners are notified in registration order and a listener added
     * twice is held only once.
     */
    public final LinkedHashSet<PlayerListener> listeners;
    /**
     * Bound to the main looper, so the poller runs on the main thread no matter which thread
     * called setStream.
     */
    public final Handler handler;
    /**
     * One callback instance, attached to whichever TvView is current and detached from the
     * previous view in setTvView.
     */
    public final TvCallback callback;
    public final Runnable poller;
    public TvView tvView;
    /**
     * The stream last passed to setStream; the callback reads its audio and subtitle tracks to
     * pick preferred languages.
     */
    public Stream stream;
    /**
     * Set by pause and cleared for a null stream; getLiveTimestamp falls back to it while not
     * started.
     */
    public Date pausedAt;
    /**
     * Uri of the channel row this player last inserted, or null if that insert failed; the row is
     * deleted before the next insert and when the stream is cleared.
     */
    public Uri channelUri;
    public PlayerException error;
    public AdViewProvider settings;
    /**
     * Armed on each broadcast tune and cleared once the callback has applied the stream's
     * preferred audio language; subtitlePending does the same for subtitles.
     */
    public boolean audioPending;
    public boolean subtitlePending;
    /**
     * pause clears started but leaves ready; both are cleared by a null stream or a connection
     * loss, and onVideoAvailable uses ready to choose between a full start and just ending
     * buffering.
     */
    public boolean started;
    public boolean buffering;
    public boolean playing;
    public boolean ready;

    /**
     * Binds no view; setTvView has to supply a TvView before setStream can tune anything.
     */
    public TvPlayer(ContentResolver resolver, String inputId) {
        this.resolver = resolver;
        this.inputId = inputId;
        this.listeners = new LinkedHashSet<>();
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = new TvCallback();
        // Notifies the listeners once a second while a stream is tuned
        this.poller = new Runnable(){
            @Override
            public final void run() {
                Iterator<PlayerListener> it = TvPlayer.this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onCompletion(TvPlayer.this);
                }
                Iterator<PlayerListener> it2 = TvPlayer.this.listeners.iterator();
                while (it2.hasNext()) {
                    it2.next().onStop(TvPlayer.this);
                }
                // Reschedules itself, so it keeps running until setStream removes it; the
                // removeCallbacks there keeps at most one copy queued.
                TvPlayer.this.handler.postDelayed(this, 1000L);
            }
        };
    }

    /**
     * Notifies onTrackChanged only when the value flips; setting the same value twice stays
     * silent.
     */
    private void setBuffering(boolean z) {
        boolean z2 = this.buffering != z;
        this.buffering = z;
        if (z2) {
            Iterator<PlayerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onTrackChanged(this);
            }
        }
    }

    /**
     * Gives the nested callback the same change-checked setter that setStream uses.
     */
    public final void updateBuffering(boolean z) {
        setBuffering(z);
    }

    /**
     * Same change check as setBuffering, but listeners are told through onResume.
     */
    private void setPlaying(boolean z) {
        boolean z2 = this.playing != z;
        this.playing = z;
        if (z2) {
            Iterator<PlayerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onResume(this);
            }
        }
    }

    /**
     * Runs on the first onVideoAvailable before any video has arrived, after a null stream or
     * after a connection loss, because ready is false in each case. Both flags are set before any
     * listener runs, so listeners reading isMuted or isAdPlaying already see true. The order is
     * onStart, onBuffering, onTrackChanged only if buffering was true, onCompletion, then onResume
     * only if playing was false.
     */
    public final void onPlaybackStarted() {
        this.ready = true;
        this.started = true;
        new Date();
        Iterator<PlayerListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onStart(this);
        }
        Iterator<PlayerListener> it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            it2.next().onBuffering(this);
        }
        setBuffering(false);
        Iterator<PlayerListener> it3 = this.listeners.iterator();
        while (it3.hasNext()) {
            it3.next().onCompletion(this);
        }
        setPlaying(true);
    }

    /**
     * Compares with equals, so repeating the same error, such as ConnectivityIssue from both
     * onConnectionFailed and onDisconnected, notifies onPause once, and null followed by null
     * notifies nothing.
     */
    public final void setError(PlayerException playerException) {
        boolean z = !Intrinsics.areEqual(this.error, playerException);
        this.error = playerException;
        if (z) {
            Iterator<PlayerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onPause(this);
            }
        }
    }

    /**
     * Selects the first track of the given type whose language equals str; with no view, no track
     * list or no match, the current selection is left unchanged. Intrinsics.areEqual is null-safe,
     * so a null str matches the first track that has no language.
     */
    public static void selectTrackByLanguage(TvPlayer tvPlayer, int i, String str) {
        List<TvTrackInfo> list;
        Object obj = null;
        TvView tvView = tvPlayer.tvView;
        if (tvView != null) {
            list = tvView.getTracks(i);
        } else {
            list = null;
        }
        if (list != null) {
            Iterator<TvTrackInfo> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TvTrackInfo next = it.next();
                if (Intrinsics.areEqual(next.getLanguage(), str)) {
                    obj = next;
                    break;
                }
            }
        }
        // The field is read again before selecting; obj can only be non-null if a view existed
        // when the tracks were read.
        if (obj != null && tvPlayer.tvView != null) {
            tvPlayer.tvView.selectTrack(i, ((TvTrackInfo) obj).getId());
        }
    }

    @Override
    public final void addListener(PlayerListener callback) {
        // Throws on a null callback instead of storing it.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.listeners.add(callback);
    }

    @Override
    public final List<Cue> getAvailableTracks() {
        return (List) EmptyList.INSTANCE;
    }

    @Override
    public final Integer getBitrate() {
        // No bitrate is reported for a tuned broadcast, so callers get null.
        return null;
    }

    @Override
    public final AdViewProvider getTrackSelector() {
        // Only stores and returns the provider; nothing else in this class reads it.
        return this.settings;
    }

    @Override
    public final void setTrackSelector(AdViewProvider playbackOverlayHost) {
        this.settings = playbackOverlayHost;
    }

    /**
     * While started it returns the current clock, so the value moves with live time; after pause
     * it returns the millis of the pause instant; with neither, as after a null stream, it returns
     * -1.
     */
    @Override
    public final long getLiveTimestamp() {
        long j;
        if (this.started) {
            j = System.currentTimeMillis();
        } else {
            Date date = this.pausedAt;
            if (date != null) {
                j = date.getTime();
            } else {
                j = -1;
            }
        }
        return j;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final AdEvent.AdEventListener getAdEventListener() {
        return null;
    }

    @Override
    public final boolean isAdPlaying() {
        // Reflects started, which becomes true in onPlaybackStarted and false on pause, on a null
        // stream or on a connection loss.
        return this.started;
    }

    @Override
    public final boolean isBuffering() {
        return this.buffering;
    }

    @Override
    public final boolean isChromecast() {
        return false;
    }

    @Override
    public final boolean isEnded() {
        return true;
    }

    @Override
    public final boolean isLive() {
        // Reflects playing, which setStream resets to false and onPlaybackStarted sets to true.
        return this.playing;
    }

    @Override
    public final boolean isMuted() {
        // Reflects ready, which survives pause but is cleared by a null stream or a connection
        // loss.
        return this.ready;
    }

    @Override
    public final boolean isPlaying() {
        // True only when the TvView reports a selected track of type 2, TvTrackInfo.TYPE_SUBTITLE;
        // no view or no selection gives false.
        String selectedTrack;
        boolean z;
        TvView tvView = this.tvView;
        if (((tvView == null || (selectedTrack = tvView.getSelectedTrack(2)) == null) ? null : selectedTrack) != null) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean isPrepared() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    /**
     * Ordinal 1 maps to track type 2 and ordinal 2 to type 1, so the enum order differs from the
     * TvTrackInfo order. A null track or one that is not a TvViewTrack passes a null id, which
     * makes TvView unselect the current track of that type. Without a view the call does nothing.
     */
    @Override
    public final void load(TrackType type, MediaTrack mediaTrack) {
        int i;
        String str;
        TvViewTrack tvViewTrack;
        Intrinsics.checkNotNullParameter(type, "type");
        TvView tvView = this.tvView;
        if (tvView != null) {
            // Maps the track type onto TvTrackInfo.TYPE_AUDIO (0), TYPE_VIDEO (1) and TYPE_SUBTITLE (2)
            int ordinal = type.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Reached for any ordinal other than 0, 1 or 2.
                        throw new NoWhenBranchMatchedException();
                    }
                    i = 1;
                } else {
                    i = 2;
                }
            } else {
                i = 0;
            }
            str = null;
            if (mediaTrack instanceof TvViewTrack) {
                tvViewTrack = (TvViewTrack) mediaTrack;
            } else {
                tvViewTrack = null;
            }
            if (tvViewTrack != null) {
                str = tvViewTrack.id;
            }
            tvView.selectTrack(i, str);
        }
    }

    /**
     * Resets the TvView, which untunes it, while the stream, the channel row and the ready flag
     * are kept.
     */
    @Override
    public final void pause() {
        TvView tvView = this.tvView;
        if (tvView != null) {
            tvView.reset();
        }
        this.started = false;
        // Records when playback stopped, for getLiveTimestamp.
        this.pausedAt = new Date();
        // Only onBuffering is sent; the buffering and playing flags are left as they were.
        Iterator<PlayerListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onBuffering(this);
        }
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void removeListener(PlayerListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.listeners.remove(callback);
    }

    @Override
    public void setStream(Stream stream) {
        this.stream = stream;
        this.handler.removeCallbacks(this.poller);
        setError(null);
        setBuffering(false);
        setPlaying(false);
        ContentResolver contentResolver = this.resolver;
        if (stream != null) {
            if (this.tvView != null) {
                if (stream.deliveryType == DeliveryType.Broadcast) {
                    BroadcastParameters broadcastParameters = stream.broadcastParameters;
                    if (broadcastParameters != null) {
                        // Armed before tuning so the first onTracksChanged of this tune applies
                        // the stream's languages; they stay armed even when the input id turns out
                        // to be null.
                        this.audioPending = true;
                        this.subtitlePending = true;
                        String inputId = this.inputId;
                        if (inputId == null) {
                            setError(PlayerException.TvInputIdNotFound.instance);
                        } else {
                            // Registers the broadcast channel in the TV input database so the TvView can tune to it
                            Uri uri = TvContract.Channels.CONTENT_URI;
                            List<String> supportedInputIds = TvInputs.SUPPORTED_INPUT_IDS;
                            ContentValues contentValues = new ContentValues();
                            // The original network id, transport stream id and service id together
                            // form the DVB service triplet written for every input.
                            contentValues.put("input_id", inputId);
                            contentValues.put("service_type", "SERVICE_TYPE_AUDIO_VIDEO");
                            contentValues.put("original_network_id", Integer.valueOf(broadcastParameters.originalNetworkId));
                            int i = broadcastParameters.transportStreamId;
                            contentValues.put("transport_stream_id", Integer.valueOf(i));
                            contentValues.put("service_id", Integer.valueOf(broadcastParameters.serviceId));
                            // For the first recognised input the extras are a flat map of scaled
                            // values: a frequency of 474000000 is stored as 474000, a symbol rate
                            // of 6900000 as 6900 and a bandwidth of 8000000 as 8; integer division
                            // truncates, and absent optional values are left out.
                            if (Intrinsics.areEqual(inputId, "com.changhong.presentation/.tif.service.TifTvInputService")) {
                                HashMap hashMap = new HashMap();
                                hashMap.put("is_scrambled", 0);
                                hashMap.put("frequency", Integer.valueOf(broadcastParameters.frequency / 1000));
                                Integer num = broadcastParameters.modulation;
                                if (num != null) {
                                    hashMap.put("modulation", Integer.valueOf(num.intValue()));
                                }
                                Integer num2 = broadcastParameters.symbolRate;
                                if (num2 != null) {
                                    hashMap.put("symbol_rate", Integer.valueOf(num2.intValue() / 1000));
                                }
                                Integer num3 = broadcastParameters.bandwidth;
                                if (num3 != null) {
                                    hashMap.put("band_width", Integer.valueOf(num3.intValue() / 1000000));
                                }
                                Integer num4 = broadcastParameters.plpId;
                                if (num4 != null) {
                                    hashMap.put("plp_id", Integer.valueOf(num4.intValue()));
                                }
                                // The map is serialised to JSON for the internal_provider_data
                                // column.
                                contentValues.put("internal_provider_data", ((JsonAdapter) TvInputs.mapAdapter.getValue()).toJson(hashMap));
                            } else if (Intrinsics.areEqual(inputId, "com.crenova.tvinput/.services.ADTVInputService/HW16")) {
                                String str = broadcastParameters.type;
                                if (Intrinsics.areEqual("TYPE_DVB_T2", str)) {
                                    str = "TYPE_DVB_T";
                                }
                                Integer num5 = broadcastParameters.modulation;
                                boolean z = true;
                                Integer num6 = null;
                                // A modulation of 64 becomes 3 and 256 becomes 5; any other value,
                                // or none, leaves mod out of the front-end map.
                                if (num5 != null) {
                                    if (num5.intValue() == 64) {
                                        num5 = 3;
                                    } else if (num5.intValue() != 256) {
                                        z = false;
                                    } else {
                                        num5 = 5;
                                    }
                                    if (!z) {
                                        num5 = null;
                                    }
                                } else {
                                    num5 = null;
                                }
                                int num7 = broadcastParameters.frequency;
                                int i2 = 0;
                                // Only DVB-C and DVB-T get a non-zero mode; any other type,
                                // including null, keeps 0.
                                if (Intrinsics.areEqual("TYPE_DVB_C", str)) {
                                    i2 = 16777217;
                                } else if (Intrinsics.areEqual("TYPE_DVB_T", str) || Intrinsics.areEqual("TYPE_DVB_T2", str)) {
                                    i2 = 16777218;
                                }
                                Integer num8 = broadcastParameters.symbolRate;
                                HashMap hashMap2 = new HashMap();
                                if (num5 != null) {
                                    num6 = Integer.valueOf(num5.intValue());
                                }
                                if (num6 != null) {
                                    hashMap2.put("mod", num6);
                                }
                                hashMap2.put("mode", Integer.valueOf(i2));
                                hashMap2.put("freq", Integer.valueOf(num7));
                                if (num8 != null) {
                                    hashMap2.put("sr", Integer.valueOf(num8.intValue()));
                                }
                                // bw and plp are fixed for this input, and the outer map's
                                // modulation and band_width are fixed at 0, so the parameters'
                                // bandwidth and plpId are not used here.
                                hashMap2.put("bw", 0);
                                hashMap2.put("plp", 255);
                                HashMap hashMap3 = new HashMap();
                                hashMap3.put("modulation", 0);
                                hashMap3.put("frequency", Integer.valueOf(num7));
                                hashMap3.put("signal_type", str);
                                // pat_ts_id repeats the transport stream id saved above.
                                hashMap3.put("pat_ts_id", Integer.valueOf(i));
                                hashMap3.put("scrambled", 0);
                                if (num8 != null) {
                                    hashMap3.put("symbol_rate", Integer.valueOf(num8.intValue()));
                                }
                                hashMap3.put("band_width", 0);
                                hashMap3.put("fe", hashMap2);
                                contentValues.put("internal_provider_data", ((JsonAdapter) TvInputs.mapAdapter.getValue()).toJson(hashMap3));
                            } else {
                                // An unknown input id is only logged; the row is still inserted
                                // and tuned, just without internal_provider_data.
                                Timber.d("Unsupported input id: ".concat(inputId));
                            }
                            // The row of a stream tuned before is deleted first.
                            Uri previousUri = this.channelUri;
                            if (previousUri != null) {
                                contentResolver.delete(previousUri, null, null);
                            }
                            // The insert comes after the old row is deleted, so a failed insert
                            // leaves no row and channelUri becomes null.
                            Uri insert = contentResolver.insert(uri, contentValues);
                            if (insert == null) {
                                setError(PlayerException.UnableToInsertChannelIntoTvInputDb.instance);
                            } else {
                                TvView tvView = this.tvView;
                                if (tvView != null) {
                                    tvView.tune(inputId, insert);
                                }
                                // Buffering stays true until the callback reports
                                // onVideoAvailable.
                                updateBuffering(true);
                            }
                            this.channelUri = insert;
                        }
                    }
                }
                // Posted for any stream once a view exists, including streams that are not
                // broadcast and tunes that failed above.
                this.handler.post(this.poller);
            }
        } else {
            TvView tvView2 = this.tvView;
            if (tvView2 != null) {
                tvView2.reset();
            }
            this.started = false;
            this.ready = false;
            this.pausedAt = null;
            Uri uri2 = this.channelUri;
            if (uri2 != null) {
                contentResolver.delete(uri2, null, null);
            }
            Iterator<PlayerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onStart(this);
            }
            Iterator<PlayerListener> it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                it2.next().onBuffering(this);
            }
        }
    }

    @Override
    public final void setSurface(SurfaceHolder surfaceHolder) {
    }

    /**
     * When the view changes, an active stream is torn down on the old view, which deletes its row
     * and notifies listeners, the callback is detached, and the same stream is replayed on the new
     * view, which inserts and tunes a new row. If the old view held a stream and the new view is
     * null, setStream(null) has already cleared the stream field, so nothing is replayed later.
     */
    @Override
    public final void setTvView(TvView tvView) {
        Stream stream = this.stream;
        TvView tvView2 = this.tvView;
        if (tvView2 != null) {
            if (stream != null) {
                setStream(null);
            }
            tvView2.setCallback(null);
        }
        this.tvView = tvView;
        if (tvView != null) {
            TvView tvView3 = this.tvView;
            if (tvView3 != null) {
                tvView3.setCallback(this.callback);
            }
            if (stream != null) {
                setStream(stream);
            }
        }
    }

    @Override
    public final List<MediaTrack> getPlaylist() {
        return (List) EmptyList.INSTANCE;
    }

    /**
     * Lists audio tracks, type 0, in TvView order; each TvViewTrack carries its position, a
     * selected flag from comparing ids with the selected audio track, and both the formatted and
     * the raw language. With no view or no track list the result is empty.
     */
    @Override
    public final List<MediaTrack> getQueue() {
        String selectedTrack;
        List<TvTrackInfo> list;
        TvView tvView = this.tvView;
        if (tvView != null) {
            selectedTrack = tvView.getSelectedTrack(0);
        } else {
            selectedTrack = null;
        }
        TvView tvView2 = this.tvView;
        if (tvView2 != null) {
            list = tvView2.getTracks(0);
        } else {
            list = null;
        }
        if (list != null) {
            ArrayList<MediaTrack> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            int i2 = 0;
            for (TvTrackInfo tvTrackInfo : list) {
                int i3 = i2 + 1;
                // Overflow guard of the indexed mapping; an int index only turns negative after
                // Integer.MAX_VALUE tracks.
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                arrayList2.add(new TvViewTrack(tvTrackInfo.getId(), Intrinsics.areEqual(selectedTrack, tvTrackInfo.getId()), Player.LanguageFormatter.formatLanguage(tvTrackInfo.getLanguage()), tvTrackInfo.getLanguage(), i2, TrackType.Audio));
                i2 = i3;
            }
            return arrayList2;
        }
        return (List) EmptyList.INSTANCE;
    }

    /**
     * Returns null without a view, without a selected audio track, or when the track list is null;
     * the selected track's own language may also be null.
     */
    @Override
    public final String getAudioLanguage() {
        String selectedTrack;
        List<TvTrackInfo> list;
        TvTrackInfo tvTrackInfo;
        TvView tvView = this.tvView;
        String str = null;
        if (tvView != null && (selectedTrack = tvView.getSelectedTrack(0)) != null) {
            TvView tvView2 = this.tvView;
            if (tvView2 != null && (list = tvView2.getTracks(0)) != null) {
                Iterator<TvTrackInfo> it = list.iterator();
                // Fails like Kotlin's first { } when the selected track is not listed
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    tvTrackInfo = it.next();
                } while (!Intrinsics.areEqual(tvTrackInfo.getId(), selectedTrack));
            } else {
                tvTrackInfo = null;
            }
            if (tvTrackInfo != null) {
                str = tvTrackInfo.getLanguage();
            }
        }
        return str;
    }

    /**
     * Same lookup as getAudioLanguage, for type 2 subtitle tracks.
     */
    @Override
    public final String getSubtitleLanguage() {
        String selectedTrack;
        List<TvTrackInfo> list;
        TvTrackInfo tvTrackInfo;
        TvView tvView = this.tvView;
        String language = null;
        if (tvView != null && (selectedTrack = tvView.getSelectedTrack(2)) != null) {
            TvView tvView2 = this.tvView;
            if (tvView2 != null && (list = tvView2.getTracks(2)) != null) {
                Iterator<TvTrackInfo> it = list.iterator();
                // Fails like Kotlin's first { } when the selected track is not listed
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    tvTrackInfo = it.next();
                } while (!Intrinsics.areEqual(tvTrackInfo.getId(), selectedTrack));
            } else {
                tvTrackInfo = null;
            }
            if (tvTrackInfo != null) {
                language = tvTrackInfo.getLanguage();
            }
        }
        return language;
    }

    /**
     * Same construction as getQueue, but for type 2 tracks, tagged as TrackType.Text.
     */
    @Override
    public final List<MediaTrack> getSubtitles() {
        String selectedTrack;
        List<TvTrackInfo> list;
        TvView tvView = this.tvView;
        if (tvView != null) {
            selectedTrack = tvView.getSelectedTrack(2);
        } else {
            selectedTrack = null;
        }
        TvView tvView2 = this.tvView;
        if (tvView2 != null) {
            list = tvView2.getTracks(2);
        } else {
            list = null;
        }
        if (list != null) {
            ArrayList<MediaTrack> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            int i2 = 0;
            for (TvTrackInfo tvTrackInfo : list) {
                int i3 = i2 + 1;
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                arrayList2.add(new TvViewTrack(tvTrackInfo.getId(), Intrinsics.areEqual(selectedTrack, tvTrackInfo.getId()), Player.LanguageFormatter.formatLanguage(tvTrackInfo.getLanguage()), tvTrackInfo.getLanguage(), i2, TrackType.Text));
                i2 = i3;
            }
            return arrayList2;
        }
        return (List) EmptyList.INSTANCE;
    }

    @Override
    public final PlayerException getError() {
        return this.error;
    }

    /**
     * Turns TvView input events into the outer player's flags and listener calls; it keeps no
     * state of its own and reads the enclosing player's stream and pending flags.
     */
    public final class TvCallback extends TvView.TvInputCallback {
        @Override
        public final void onTracksChanged(String inputId, List<TvTrackInfo> tracks) {
            Stream stream;
            Track track;
            Stream stream2;
            Track track2;
            TvPlayer tvPlayer = TvPlayer.this;
            // Applies the stream's preferred audio and subtitle languages once after tuning
            if (tvPlayer.audioPending && (stream2 = tvPlayer.stream) != null && (track2 = stream2.audioTrack) != null) {
                // Cleared only when the stream has a track to apply, so a stream without one keeps
                // the flag armed through every later track change.
                tvPlayer.audioPending = false;
                TvPlayer.selectTrackByLanguage(tvPlayer, 0, track2.language);
            }
            if (tvPlayer.subtitlePending && (stream = tvPlayer.stream) != null && (track = stream.subtitleTrack) != null) {
                tvPlayer.subtitlePending = false;
                TvPlayer.selectTrackByLanguage(tvPlayer, 2, track.language);
            }
            // Listeners get onSeek on every track change, whether or not a selection was made.
            Iterator<PlayerListener> it = tvPlayer.listeners.iterator();
            while (it.hasNext()) {
                it.next().onSeek(tvPlayer);
            }
        }

        @Override
        public final void onVideoAvailable(String inputId) {
            TvPlayer tvPlayer = TvPlayer.this;
            // ready is false before the first video, after a null stream and after a connection
            // loss, so the first video after any of these runs the full start sequence; later
            // returns of video only end buffering.
            if (tvPlayer.ready) {
                tvPlayer.updateBuffering(false);
            } else {
                tvPlayer.onPlaybackStarted();
            }
        }

        @Override
        public final void onVideoUnavailable(String inputId, int i) {
            // The reason code is ignored; any loss of video counts as buffering until video
            // returns.
            TvPlayer.this.updateBuffering(true);
        }

        @Override
        public final void onConnectionFailed(String inputId) {
            // Clearing ready makes the next onVideoAvailable rerun onPlaybackStarted; the error is
            // the same instance onDisconnected sets, so listeners hear onPause once for either
            // event or both.
            TvPlayer tvPlayer = TvPlayer.this;
            tvPlayer.started = false;
            tvPlayer.ready = false;
            tvPlayer.setError(PlayerException.ConnectivityIssue.instance);
        }

        @Override
        public final void onDisconnected(String inputId) {
            // Same handling as onConnectionFailed.
            TvPlayer tvPlayer = TvPlayer.this;
            tvPlayer.started = false;
            tvPlayer.ready = false;
            tvPlayer.setError(PlayerException.ConnectivityIssue.instance);
        }
    }
}
