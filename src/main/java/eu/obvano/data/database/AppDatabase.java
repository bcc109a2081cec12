package eu.obvano.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.epg.CategoryDao;
import app.epg.ChannelDao;
import app.epg.ChannelDao2;
import app.epg.Converters;
import app.epg.EpgUpdateDao;
import app.epg.EventDao;
import app.epg.NotificationDao;
import app.epg.NotificationDao2;
import app.epg.PortalDao;
import app.epg.ProfileDao;
import app.epg.RatingCache;
import app.epg.RecordingDao;
import app.epg.StreamConverter;
import app.model.AppNotification;
import app.model.Channel;
import app.model.ChannelCategory;
import app.model.EpisodeList;
import app.model.EventEntity;
import app.model.EventRequest;
import app.model.ItemAvailability;
import app.model.ItemFeatures;
import app.model.NotificationRecord;
import eu.obvano.data.model.Portal;
import eu.obvano.data.model.Profile;

/**
 * The app's Room database, file "database", schema version 17. Older files are brought up to date
 * by the migrations in app.epg.AppMigrations. The implementation is AppDatabase_Impl, which
 * Room.databaseBuilder finds by name.
 */
@Database(entities = {Channel.class, ChannelCategory.class, EventEntity.class, EventRequest.class, EpisodeList.class, ItemFeatures.class, AppNotification.class, NotificationRecord.class, ItemAvailability.class, Portal.class, Profile.class}, version = 17)
@TypeConverters({Converters.class, StreamConverter.class})
public abstract class AppDatabase extends b2.q_2 {
    /** Channels (table Channel). */
    public abstract ChannelDao dao();

    /** Channel categories (table ChannelCategory). */
    public abstract CategoryDao categoryDao();

    /** EPG events (table Event). */
    public abstract ChannelDao2 eventDao();

    /** The EPG update log (table EpgUpdate). */
    public abstract EventDao epgDao();

    /** Recordings (table Recording). */
    public abstract RecordingDao recordingDao();

    /** VOD items (table Vod). */
    public abstract EpgUpdateDao vodDao();

    /** Notifications (table Notification). */
    public abstract NotificationDao2 notificationDao();

    /** Analytics events waiting to be sent (table AppAnalytics). */
    public abstract NotificationDao analyticsDao();

    /** Age ratings (table Rating). */
    public abstract RatingCache ratingDao();

    /** The login portal (table Portal). */
    public abstract PortalDao portalDao();

    /** Profiles (table Profile). */
    public abstract ProfileDao profileDao();
}
