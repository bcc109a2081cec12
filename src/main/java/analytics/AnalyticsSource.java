/*
 * Defines the sources a playback event can carry, as final one-object subclasses of an abstract
 * base whose only state is a lower-case label with underscores. Each subclass builds its shared
 * object in INSTANCE, and the base repeats those objects as static fields named like the classes.
 * The base overrides neither equals nor hashCode, so two sources match only as the same object,
 * and code should pass the shared instances, for example into PlaybackTracker.onPlaybackEvent.
 */
package analytics;

public abstract class AnalyticsSource {
    /**
     * Fixed at construction; the labels given by the subclasses here are all distinct, so a label
     * identifies one source.
     */
    public final String name;

    /**
     * Public, so further sources can be declared elsewhere; the label is stored as passed, with no
     * null or format check.
     */
    public AnalyticsSource(String name) {
        this.name = name;
    }

    public static final class XvideosPlayback extends AnalyticsSource {
        public static final XvideosPlayback INSTANCE = new XvideosPlayback();

        public XvideosPlayback() {
            super("xvideos_playback");
        }
    }

    /**
     * Unlike its neighbours, its class name ends in Source, but its label follows the same
     * playback pattern.
     */
    public static final class YoutubePlaybackSource extends AnalyticsSource {
        public static final YoutubePlaybackSource INSTANCE = new YoutubePlaybackSource();

        public YoutubePlaybackSource() {
            super("youtube_playback");
        }
    }

    /**
     * Its label web_detail has no playback partner among these classes.
     */
    public static final class WebDetail extends AnalyticsSource {
        public static final WebDetail INSTANCE = new WebDetail();

        public WebDetail() {
            super("web_detail");
        }
    }

    /**
     * VOD, events and recordings each have a playback source and a detail source whose labels
     * differ only in the _playback or _detail suffix.
     */
    public static final class VodPlayback extends AnalyticsSource {
        public static final VodPlayback INSTANCE = new VodPlayback();

        public VodPlayback() {
            super("vod_playback");
        }
    }

    public static final class VodDetail extends AnalyticsSource {
        public static final VodDetail INSTANCE = new VodDetail();

        public VodDetail() {
            super("vod_detail");
        }
    }

    /**
     * Channels have a playback source only; there is no channel_detail label here.
     */
    public static final class ChannelPlayback extends AnalyticsSource {
        public static final ChannelPlayback INSTANCE = new ChannelPlayback();

        public ChannelPlayback() {
            super("channel_playback");
        }
    }

    public static final class EventPlayback extends AnalyticsSource {
        public static final EventPlayback INSTANCE = new EventPlayback();

        public EventPlayback() {
            super("event_playback");
        }
    }

    public static final class EventDetail extends AnalyticsSource {
        public static final EventDetail INSTANCE = new EventDetail();

        public EventDetail() {
            super("event_detail");
        }
    }

    public static final class RecordingPlayback extends AnalyticsSource {
        public static final RecordingPlayback INSTANCE = new RecordingPlayback();

        public RecordingPlayback() {
            super("recording_playback");
        }
    }

    public static final class RecordingDetail extends AnalyticsSource {
        public static final RecordingDetail INSTANCE = new RecordingDetail();

        public RecordingDetail() {
            super("recording_detail");
        }
    }

    public static final class PornhubPlayback extends AnalyticsSource {
        public static final PornhubPlayback INSTANCE = new PornhubPlayback();

        public PornhubPlayback() {
            super("pornhub_playback");
        }
    }

    /**
     * Not the same type as Screen.ImageDetail, which shares the base name but is a Screen labelled
     * "Image Detail".
     */
    public static final class ImageDetailSource extends AnalyticsSource {
        public static final ImageDetailSource INSTANCE = new ImageDetailSource();

        public ImageDetailSource() {
            super("image_detail");
        }
    }

    /**
     * Genre and category, here and in the next class, have detail sources only, with no playback
     * label.
     */
    public static final class GenreDetail extends AnalyticsSource {
        public static final GenreDetail INSTANCE = new GenreDetail();

        public GenreDetail() {
            super("genre_detail");
        }
    }

    public static final class CategoryDetail extends AnalyticsSource {
        public static final CategoryDetail INSTANCE = new CategoryDetail();

        public CategoryDetail() {
            super("category_detail");
        }
    }

    /*
     * The shared instances under the names of their classes, so Kotlin callers can write
     * AnalyticsSource.Name as a value, as they would for an object.
     */
    public static final CategoryDetail CategoryDetail = AnalyticsSource.CategoryDetail.INSTANCE;
    public static final ChannelPlayback ChannelPlayback = AnalyticsSource.ChannelPlayback.INSTANCE;
    public static final EventDetail EventDetail = AnalyticsSource.EventDetail.INSTANCE;
    public static final EventPlayback EventPlayback = AnalyticsSource.EventPlayback.INSTANCE;
    public static final ImageDetailSource ImageDetailSource = AnalyticsSource.ImageDetailSource.INSTANCE;
    public static final PornhubPlayback PornhubPlayback = AnalyticsSource.PornhubPlayback.INSTANCE;
    public static final RecordingDetail RecordingDetail = AnalyticsSource.RecordingDetail.INSTANCE;
    public static final RecordingPlayback RecordingPlayback = AnalyticsSource.RecordingPlayback.INSTANCE;
    public static final VodDetail VodDetail = AnalyticsSource.VodDetail.INSTANCE;
    public static final VodPlayback VodPlayback = AnalyticsSource.VodPlayback.INSTANCE;
    public static final WebDetail WebDetail = AnalyticsSource.WebDetail.INSTANCE;
    public static final XvideosPlayback XvideosPlayback = AnalyticsSource.XvideosPlayback.INSTANCE;
    public static final YoutubePlaybackSource YoutubePlaybackSource = AnalyticsSource.YoutubePlaybackSource.INSTANCE;

}
