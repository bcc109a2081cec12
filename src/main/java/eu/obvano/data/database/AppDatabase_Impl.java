/*
 * Room reaches this class through the open helper made in createOpenHelper. On a new file the
 * delegate runs createAllTables and then the onCreate callbacks; on an older version the builder's
 * migrations run between onPreMigrate and onValidateSchema; and every open ends in onOpen, which
 * stores the database and starts the invalidation tracker. The twelve table names appear in five
 * places: the CREATE statements, the DROP statements, the validation maps, the tracker list and
 * clearAllTables. A table added or renamed must change in all five, together with the identity
 * hash. Each DAO accessor builds its implementation on first call and then hands every caller that
 * same instance, built on this database.
 */
package eu.obvano.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.epg.ChannelDao;
import app.epg.ChannelDaoImpl;
import app.epg.CategoryDao;
import app.epg.ChannelCategoryDao;
import app.epg.ChannelDao2;
import app.epg.EventDaoImpl;
import app.epg.EventDao;
import app.epg.EpgUpdateDaoImpl;
import app.epg.RecordingDao;
import app.epg.RecordingDaoImpl;
import app.epg.EpgUpdateDao;
import app.epg.VodDaoImpl;
import app.epg.NotificationDao2;
import app.epg.NotificationDaoImpl;
import app.epg.NotificationDao;
import app.epg.AppAnalyticsDaoImpl;
import app.epg.RatingCache;
import app.epg.RatingCacheImpl;
import app.epg.PortalDao;
import app.epg.PortalDaoImpl;
import app.epg.ProfileDao;
import app.epg.ProfileDaoImpl;
import app.epg.StreamConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase as Room's code generator would write it, by hand: the version 17 schema (one CREATE
 * TABLE per table), its validation after a migration, the invalidation tracker over the tables and
 * one lazily made implementation per DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Each DAO field stays null until its accessor first runs. volatile makes a DAO stored inside
    // the synchronized block visible to threads that later read the field without taking the lock.
    private volatile ChannelDao _dao;
    private volatile CategoryDao _categoryDao;
    private volatile ChannelDao2 _eventDao;
    private volatile EventDao _epgDao;
    private volatile RecordingDao _recordingDao;
    private volatile EpgUpdateDao _vodDao;
    private volatile NotificationDao2 _notificationDao;
    private volatile NotificationDao _analyticsDao;
    private volatile RatingCache _ratingDao;
    private volatile PortalDao _portalDao;
    private volatile ProfileDao _profileDao;

    // Builds the helper for the database file but does not open it. The file is first opened when
    // something asks the helper for a readable or writable database, and only then do the delegate
    // methods below run.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 17 given to the delegate is the schema version RoomOpenHelper compares with the
        // version stored in the file: a new file gets createAllTables, while an older one goes
        // through the migrations and then onValidateSchema. The two hash strings that close this
        // call must equal the value createAllTables writes into room_master_table. On each open
        // RoomOpenHelper checks the stored hash against them and refuses a file whose hash
        // differs, so a schema change means changing all three strings together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Runs only for a new file. IF NOT EXISTS keeps a repeated run from failing on
                // tables already present. Every column type, NOT NULL flag and primary key here
                // must match the map for the same table in onValidateSchema, because a migrated
                // file is checked against those maps and never against this SQL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` INTEGER NOT NULL, `logo` TEXT, `description` TEXT, `category` TEXT, `isRadio` INTEGER NOT NULL, `isAdult` INTEGER NOT NULL, `language` TEXT, `type` TEXT NOT NULL, `position` INTEGER NOT NULL, `streamUrl` TEXT, `epgId` TEXT, `timeshift` INTEGER NOT NULL, `catchupDays` INTEGER NOT NULL, `country` TEXT, `categoryIds` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `isPinProtected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Every name is backticked, which lets columns such as order here, and from, to
                // and end in later tables, be used as names even though they are SQL keywords.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelCategory` (`description` TEXT, `id` INTEGER NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`actors` TEXT, `categoryId` INTEGER, `categoryName` TEXT, `channelId` INTEGER NOT NULL, `description` TEXT, `directors` TEXT, `end` INTEGER NOT NULL, `episode` TEXT, `follow` INTEGER, `genres` TEXT, `image` TEXT NOT NULL, `imageHeight` INTEGER, `imageWidescreen` TEXT, `imageWidescreenHeight` INTEGER, `imageWidescreenWidth` INTEGER, `imageWidth` INTEGER, `imdbId` TEXT, `imdbRating` REAL, `id` INTEGER NOT NULL, `origin` TEXT, `rating` INTEGER, `released` TEXT, `start` INTEGER NOT NULL, `subtitle` TEXT, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // With AUTOINCREMENT on id, SQLite picks the id for a row inserted without one and
                // never reuses an id, keeping the highest one used in sqlite_sequence; the same
                // holds for Notification and AppAnalytics below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EpgUpdate` (`channelId` INTEGER NOT NULL, `from` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER, `to` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Recording` (`actors` TEXT, `categoryId` INTEGER, `categoryName` TEXT, `channelId` INTEGER NOT NULL, `description` TEXT, `directors` TEXT, `end` INTEGER NOT NULL, `episode` TEXT, `eventId` INTEGER NOT NULL, `expiration` INTEGER, `follow` INTEGER, `genres` TEXT, `id` INTEGER NOT NULL, `image` TEXT NOT NULL, `imageHeight` INTEGER, `imageWidescreen` TEXT, `imageWidescreenHeight` INTEGER, `imageWidescreenWidth` INTEGER, `imageWidth` INTEGER, `imdbId` TEXT, `imdbRating` REAL, `isDeviceTypeAllowed` INTEGER NOT NULL, `isPlayable` INTEGER NOT NULL, `origin` TEXT, `rating` INTEGER, `released` TEXT, `start` INTEGER NOT NULL, `subtitle` TEXT, `timestamp` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Vod` (`actors` TEXT, `categoryId` INTEGER, `categoryName` TEXT, `description` TEXT, `directors` TEXT, `duration` INTEGER NOT NULL, `episode` TEXT, `follow` INTEGER, `genres` TEXT, `id` INTEGER NOT NULL, `image` TEXT NOT NULL, `imageHeight` INTEGER, `imageWidescreen` TEXT, `imageWidescreenHeight` INTEGER, `imageWidescreenWidth` INTEGER, `imageWidth` INTEGER, `imdbId` TEXT, `imdbRating` REAL, `isLocked` INTEGER NOT NULL, `name` TEXT NOT NULL, `origin` TEXT, `rating` INTEGER, `released` TEXT, `timestamp` INTEGER NOT NULL, `titleImage` TEXT, PRIMARY KEY(`id`))");
                // The only table keyed by TEXT; nothing generates its id, so every inserted row
                // must carry its own string key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadInfo` (`channelId` INTEGER, `channelLogo` TEXT, `channelName` TEXT, `duration` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `id` TEXT NOT NULL, `image` TEXT NOT NULL, `start` INTEGER, `stream` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // imageIcon is the one BLOB column in the schema, and key is another keyword used
                // as a column name through backticks.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` INTEGER, `date` INTEGER NOT NULL, `duration` INTEGER, `key` TEXT, `image` TEXT, `imageIcon` BLOB, `isDismissable` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `link` TEXT, `message` TEXT, `messageArgs` TEXT NOT NULL, `messageKey` TEXT, `subtitle` TEXT, `subtitleArgs` TEXT NOT NULL, `subtitleKey` TEXT, `title` TEXT, `titleArgs` TEXT NOT NULL, `titleKey` TEXT, `type` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppAnalytics` (`contentId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rowId` INTEGER, `rowType` TEXT, `searchTerm` TEXT, `selectionType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                // Keyed by age, so each age has at most one row, with its image.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Rating` (`age` INTEGER NOT NULL, `image` TEXT, PRIMARY KEY(`age`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Portal` (`channelsSectionUrl` TEXT, `forgotPasswordCloseUrl` TEXT, `forgotPasswordUrl` TEXT, `homepageSectionUrl` TEXT, `id` INTEGER NOT NULL, `isCustomerUpdateEnabled` INTEGER NOT NULL, `isForgotPasswordEnabled` INTEGER NOT NULL, `isRegistrationEnabled` INTEGER NOT NULL, `purchaseCloseUrl` TEXT, `purchaseUrl` TEXT, `recordingsSectionUrl` TEXT, `registrationCloseUrl` TEXT, `registrationUrl` TEXT, `sections` TEXT NOT NULL, `socialSites` TEXT NOT NULL, `vodSectionUrl` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER NOT NULL, `isChannelWhitelistingEnabled` INTEGER NOT NULL, `image` TEXT NOT NULL, `isPinEnabled` INTEGER NOT NULL, `isPinRequired` INTEGER NOT NULL, `name` TEXT NOT NULL, `parentalControlAge` INTEGER, `pin` TEXT, `whitelistedChannelIds` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds the identity hash of this schema. On every later open
                // RoomOpenHelper reads it back and compares it with the hashes passed to the
                // delegate.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps the table at a single row even if this
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9ecc86e2c2695f47f26325577e25254')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // RoomOpenHelper runs this only for a destructive migration, when the builder
                // allows falling back to one and no migration path covers the versions.
                // createAllTables follows at once, so all data in these twelve tables is lost. No
                // table has foreign keys, so the drop order does not matter. room_master_table is
                // not dropped here; the INSERT OR REPLACE in createAllTables then overwrites its
                // row.
                db.execSQL("DROP TABLE IF EXISTS `Channel`");
                db.execSQL("DROP TABLE IF EXISTS `ChannelCategory`");
                db.execSQL("DROP TABLE IF EXISTS `Event`");
                db.execSQL("DROP TABLE IF EXISTS `EpgUpdate`");
                db.execSQL("DROP TABLE IF EXISTS `Recording`");
                db.execSQL("DROP TABLE IF EXISTS `Vod`");
                db.execSQL("DROP TABLE IF EXISTS `DownloadInfo`");
                db.execSQL("DROP TABLE IF EXISTS `Notification`");
                db.execSQL("DROP TABLE IF EXISTS `AppAnalytics`");
                db.execSQL("DROP TABLE IF EXISTS `Rating`");
                db.execSQL("DROP TABLE IF EXISTS `Portal`");
                db.execSQL("DROP TABLE IF EXISTS `Profile`");
                // The callbacks field is read once into a local, so the null check and the loop
                // see the same list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Tells each callback that the tables were wiped, so it can refill the
                        // new, empty ones.
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // Called once, right after createAllTables on a new file, and never on later
                // opens, so callbacks can seed the empty tables here.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Runs on every open, after any creation or migration. The database is stored and
                // the invalidation tracker set up on it before any user callback runs, so a
                // callback's onOpen already finds both in place.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before migrations touch the tables. This schema
                // declares no FTS tables, so the call only matters if such triggers are present in
                // the file.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Called after the migrations have run; this schema needs no further step.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            /**
             * Compares every table with the schema above after a migration. Column types, NOT NULL
             * and primary keys must match; defaults given by ALTER TABLE are not compared.
             */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // The map size is the column count, 19 for Channel. In each Column the boolean is
                // the NOT NULL flag and the int is the column's place in the primary key, with 0
                // for columns outside it.
                final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(19);
                // Place 1 makes id the first and only column of Channel's key; a two-column key
                // would show places 1 and 2.
                _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("isRadio", new TableInfo.Column("isRadio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("isAdult", new TableInfo.Column("isAdult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("epgId", new TableInfo.Column("epgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("timeshift", new TableInfo.Column("timeshift", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("catchupDays", new TableInfo.Column("catchupDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("categoryIds", new TableInfo.Column("categoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("isPinProtected", new TableInfo.Column("isPinProtected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets are expected, so a foreign key or index that a
                // migration left on the table makes it unequal.
                final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read takes the table's actual columns, keys and indices from the file.
                // A table that is absent comes back with no columns and so never equals the
                // expected one.
                final TableInfo _existingChannel = TableInfo.read(db, "Channel");
                if (!_infoChannel.equals(_existingChannel)) {
                    // The first differing table ends the check, so a file that is wrong in several
                    // tables reports only the earliest one in this order. RoomOpenHelper turns a
                    // false result into an exception that stops the open, and the message shows
                    // the expected and found definitions side by side.
                    return new RoomOpenHelper.ValidationResult(false, "Channel(Channel).\n Expected:\n" + _infoChannel + "\n Found:\n" + _existingChannel);
                }
                // The map is keyed by column name, so column order does not matter: only the set
                // of names and each column's type, NOT NULL flag and key place are compared.
                final HashMap<String, TableInfo.Column> _columnsChannelCategory = new HashMap<String, TableInfo.Column>(5);
                _columnsChannelCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannelCategory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoChannelCategory = new TableInfo("ChannelCategory", _columnsChannelCategory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingChannelCategory = TableInfo.read(db, "ChannelCategory");
                if (!_infoChannelCategory.equals(_existingChannelCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChannelCategory(ChannelCategory).\n Expected:\n" + _infoChannelCategory + "\n Found:\n" + _existingChannelCategory);
                }
                // Event has 25 columns; Recording and Vod below repeat most of them, so a change
                // to a shared column has to be made in each table, both in its CREATE statement
                // and in its map here.
                final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(25);
                _columnsEvent.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("follow", new TableInfo.Column("follow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("imageWidescreen", new TableInfo.Column("imageWidescreen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("imageWidescreenHeight", new TableInfo.Column("imageWidescreenHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("imageWidescreenWidth", new TableInfo.Column("imageWidescreenWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("imdbRating", new TableInfo.Column("imdbRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("released", new TableInfo.Column("released", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingEvent = TableInfo.read(db, "Event");
                if (!_infoEvent.equals(_existingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "Event(Event).\n Expected:\n" + _infoEvent + "\n Found:\n" + _existingEvent);
                }
                // TableInfo does not record AUTOINCREMENT, so a file whose EpgUpdate id lacks it
                // still passes, as long as id is the INTEGER primary key.
                final HashMap<String, TableInfo.Column> _columnsEpgUpdate = new HashMap<String, TableInfo.Column>(5);
                _columnsEpgUpdate.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpgUpdate.put("from", new TableInfo.Column("from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpgUpdate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpgUpdate.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpgUpdate.put("to", new TableInfo.Column("to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoEpgUpdate = new TableInfo("EpgUpdate", _columnsEpgUpdate, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingEpgUpdate = TableInfo.read(db, "EpgUpdate");
                if (!_infoEpgUpdate.equals(_existingEpgUpdate)) {
                    return new RoomOpenHelper.ValidationResult(false, "EpgUpdate(EpgUpdate).\n Expected:\n" + _infoEpgUpdate + "\n Found:\n" + _existingEpgUpdate);
                }
                // Recording carries every Event column and adds eventId, expiration,
                // isDeviceTypeAllowed, isPlayable and timestamp: 25 plus 5 makes the 30 sized
                // here.
                final HashMap<String, TableInfo.Column> _columnsRecording = new HashMap<String, TableInfo.Column>(30);
                _columnsRecording.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("expiration", new TableInfo.Column("expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("follow", new TableInfo.Column("follow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("imageWidescreen", new TableInfo.Column("imageWidescreen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("imageWidescreenHeight", new TableInfo.Column("imageWidescreenHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("imageWidescreenWidth", new TableInfo.Column("imageWidescreenWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("imdbRating", new TableInfo.Column("imdbRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("isDeviceTypeAllowed", new TableInfo.Column("isDeviceTypeAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("isPlayable", new TableInfo.Column("isPlayable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("released", new TableInfo.Column("released", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecording.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoRecording = new TableInfo("Recording", _columnsRecording, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingRecording = TableInfo.read(db, "Recording");
                if (!_infoRecording.equals(_existingRecording)) {
                    return new RoomOpenHelper.ValidationResult(false, "Recording(Recording).\n Expected:\n" + _infoRecording + "\n Found:\n" + _existingRecording);
                }
                // Vod shares Event's descriptive columns but has no channelId, start, end,
                // subtitle or title; it adds duration, isLocked, name, timestamp and titleImage,
                // for 25 in all.
                final HashMap<String, TableInfo.Column> _columnsVod = new HashMap<String, TableInfo.Column>(25);
                _columnsVod.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("follow", new TableInfo.Column("follow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("imageWidescreen", new TableInfo.Column("imageWidescreen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("imageWidescreenHeight", new TableInfo.Column("imageWidescreenHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("imageWidescreenWidth", new TableInfo.Column("imageWidescreenWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("imdbRating", new TableInfo.Column("imdbRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("released", new TableInfo.Column("released", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVod.put("titleImage", new TableInfo.Column("titleImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoVod = new TableInfo("Vod", _columnsVod, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingVod = TableInfo.read(db, "Vod");
                if (!_infoVod.equals(_existingVod)) {
                    return new RoomOpenHelper.ValidationResult(false, "Vod(Vod).\n Expected:\n" + _infoVod + "\n Found:\n" + _existingVod);
                }
                // The key is expected as TEXT, so a file whose DownloadInfo.id has any other type
                // fails here even with the same name.
                final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(10);
                _columnsDownloadInfo.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("channelLogo", new TableInfo.Column("channelLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("expiration", new TableInfo.Column("expiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("stream", new TableInfo.Column("stream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoDownloadInfo = new TableInfo("DownloadInfo", _columnsDownloadInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingDownloadInfo = TableInfo.read(db, "DownloadInfo");
                if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "DownloadInfo(DownloadInfo).\n Expected:\n" + _infoDownloadInfo + "\n Found:\n" + _existingDownloadInfo);
                }
                // The three Args columns are NOT NULL while their Key counterparts and the plain
                // title, subtitle and message may be null, so every row needs a value in
                // titleArgs, subtitleArgs and messageArgs.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(21);
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("imageIcon", new TableInfo.Column("imageIcon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("isDismissable", new TableInfo.Column("isDismissable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("messageArgs", new TableInfo.Column("messageArgs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("messageKey", new TableInfo.Column("messageKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("subtitleArgs", new TableInfo.Column("subtitleArgs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("subtitleKey", new TableInfo.Column("subtitleKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("titleArgs", new TableInfo.Column("titleArgs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("titleKey", new TableInfo.Column("titleKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingNotification = TableInfo.read(db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(Notification).\n Expected:\n" + _infoNotification + "\n Found:\n" + _existingNotification);
                }
                // contentId, contentType, selectionType and timestamp must be set in every row;
                // rowId, rowType and searchTerm may be null.
                final HashMap<String, TableInfo.Column> _columnsAppAnalytics = new HashMap<String, TableInfo.Column>(8);
                _columnsAppAnalytics.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppAnalytics.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppAnalytics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppAnalytics.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppAnalytics.put("rowType", new TableInfo.Column("rowType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppAnalytics.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppAnalytics.put("selectionType", new TableInfo.Column("selectionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppAnalytics.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoAppAnalytics = new TableInfo("AppAnalytics", _columnsAppAnalytics, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingAppAnalytics = TableInfo.read(db, "AppAnalytics");
                if (!_infoAppAnalytics.equals(_existingAppAnalytics)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppAnalytics(AppAnalytics).\n Expected:\n" + _infoAppAnalytics + "\n Found:\n" + _existingAppAnalytics);
                }
                // The smallest check: two columns, with age, not an id, as the key.
                final HashMap<String, TableInfo.Column> _columnsRating = new HashMap<String, TableInfo.Column>(2);
                _columnsRating.put("age", new TableInfo.Column("age", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRating.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoRating = new TableInfo("Rating", _columnsRating, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingRating = TableInfo.read(db, "Rating");
                if (!_infoRating.equals(_existingRating)) {
                    return new RoomOpenHelper.ValidationResult(false, "Rating(Rating).\n Expected:\n" + _infoRating + "\n Found:\n" + _existingRating);
                }
                // Every URL column may be null; only id, the three flag columns, sections and
                // socialSites must hold a value.
                final HashMap<String, TableInfo.Column> _columnsPortal = new HashMap<String, TableInfo.Column>(16);
                _columnsPortal.put("channelsSectionUrl", new TableInfo.Column("channelsSectionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("forgotPasswordCloseUrl", new TableInfo.Column("forgotPasswordCloseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("forgotPasswordUrl", new TableInfo.Column("forgotPasswordUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("homepageSectionUrl", new TableInfo.Column("homepageSectionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("isCustomerUpdateEnabled", new TableInfo.Column("isCustomerUpdateEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("isForgotPasswordEnabled", new TableInfo.Column("isForgotPasswordEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("isRegistrationEnabled", new TableInfo.Column("isRegistrationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("purchaseCloseUrl", new TableInfo.Column("purchaseCloseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("purchaseUrl", new TableInfo.Column("purchaseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("recordingsSectionUrl", new TableInfo.Column("recordingsSectionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("registrationCloseUrl", new TableInfo.Column("registrationCloseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("registrationUrl", new TableInfo.Column("registrationUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("sections", new TableInfo.Column("sections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("socialSites", new TableInfo.Column("socialSites", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPortal.put("vodSectionUrl", new TableInfo.Column("vodSectionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoPortal = new TableInfo("Portal", _columnsPortal, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingPortal = TableInfo.read(db, "Portal");
                if (!_infoPortal.equals(_existingPortal)) {
                    return new RoomOpenHelper.ValidationResult(false, "Portal(Portal).\n Expected:\n" + _infoPortal + "\n Found:\n" + _existingPortal);
                }
                // pin and parentalControlAge may be null, but whitelistedChannelIds is NOT NULL
                // regardless of the isChannelWhitelistingEnabled flag.
                final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(9);
                _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("isChannelWhitelistingEnabled", new TableInfo.Column("isChannelWhitelistingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("isPinEnabled", new TableInfo.Column("isPinEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("isPinRequired", new TableInfo.Column("isPinRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("parentalControlAge", new TableInfo.Column("parentalControlAge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("whitelistedChannelIds", new TableInfo.Column("whitelistedChannelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingProfile = TableInfo.read(db, "Profile");
                if (!_infoProfile.equals(_existingProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "Profile(Profile).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile);
                }
                // Reached only when all twelve tables match. RoomOpenHelper then goes on and
                // records the identity hash for the migrated file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f9ecc86e2c2695f47f26325577e25254", "f9ecc86e2c2695f47f26325577e25254");
        // The helper takes the file name from the builder's configuration and uses the callback
        // above for creation, upgrade and every open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the builder's configuration, so the SQLite implementation in use
        // is chosen there, not here.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table has an FTS shadow table and the schema has no
        // views, so observers only ever watch the twelve real tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can name only tables from this list, since the tracker rejects a name it was
        // not given, so a new table must be added here as well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Channel","ChannelCategory","Event","EpgUpdate","Recording","Vod","DownloadInfo","Notification","AppAnalytics","Rating","Portal","Profile");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Asking for the writable database opens the file, running creation or migration first, if
        // it is not open yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All twelve deletes share one transaction: if any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back.
            super.beginTransaction();
            // DELETE leaves sqlite_sequence alone, so the AUTOINCREMENT tables keep counting after
            // a clear. For example, an EpgUpdate table whose last id was 57 gives its next row 58,
            // not 1.
            _db.execSQL("DELETE FROM `Channel`");
            _db.execSQL("DELETE FROM `ChannelCategory`");
            _db.execSQL("DELETE FROM `Event`");
            _db.execSQL("DELETE FROM `EpgUpdate`");
            _db.execSQL("DELETE FROM `Recording`");
            _db.execSQL("DELETE FROM `Vod`");
            _db.execSQL("DELETE FROM `DownloadInfo`");
            _db.execSQL("DELETE FROM `Notification`");
            _db.execSQL("DELETE FROM `AppAnalytics`");
            _db.execSQL("DELETE FROM `Rating`");
            _db.execSQL("DELETE FROM `Portal`");
            _db.execSQL("DELETE FROM `Profile`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended whether the deletes succeeded or threw, and the checkpoint
            // and VACUUM after it run in both cases too.
            super.endTransaction();
            // A full WAL checkpoint copies the logged pages back into the main file before VACUUM.
            // The returned cursor is closed at once, since only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller has wrapped
            // this call in an outer one. The rows are gone either way; the file is simply not
            // compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The provided converters each DAO needs. Only the DownloadInfo.stream column uses one, the
     * StreamConverter given to the builder, and no DAO reads that table, so it is listed for the
     * database itself; Room rejects a provided converter that no entry names.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list because none of them needs a provided converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChannelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChannelDao2.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EventDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecordingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EpgUpdateDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NotificationDao2.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RatingCache.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PortalDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AppDatabase.class, Arrays.<Class<?>>asList(StreamConverter.class));
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migrations, so this method and getAutoMigrations both return empty
        // collections, and version upgrades rest wholly on the migrations handed to the builder.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    // Double-checked locking: the fast path returns an existing DAO without locking. Otherwise the
    // lock on this database is taken and the field checked again, so two threads racing on the
    // first call still build only one ChannelDaoImpl. All eleven accessors lock the same object,
    // so first calls to different DAOs briefly wait on each other.
    @Override
    public ChannelDao dao() {
        if (_dao != null) {
            return _dao;
        } else {
            synchronized (this) {
                if (_dao == null) {
                    // Each DAO is given this database and runs its queries against it.
                    _dao = new ChannelDaoImpl(this);
                }
                return _dao;
            }
        }
    }

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized (this) {
                if (_categoryDao == null) {
                    _categoryDao = new ChannelCategoryDao(this);
                }
                return _categoryDao;
            }
        }
    }

    // Returns the ChannelDao2 interface, backed by EventDaoImpl; callers of eventDao all share
    // this one instance.
    @Override
    public ChannelDao2 eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized (this) {
                if (_eventDao == null) {
                    _eventDao = new EventDaoImpl(this);
                }
                return _eventDao;
            }
        }
    }

    // Returns the EventDao interface, backed by EpgUpdateDaoImpl.
    @Override
    public EventDao epgDao() {
        if (_epgDao != null) {
            return _epgDao;
        } else {
            synchronized (this) {
                if (_epgDao == null) {
                    _epgDao = new EpgUpdateDaoImpl(this);
                }
                return _epgDao;
            }
        }
    }

    @Override
    public RecordingDao recordingDao() {
        if (_recordingDao != null) {
            return _recordingDao;
        } else {
            synchronized (this) {
                if (_recordingDao == null) {
                    _recordingDao = new RecordingDaoImpl(this);
                }
                return _recordingDao;
            }
        }
    }

    // Returns the EpgUpdateDao interface, backed by VodDaoImpl.
    @Override
    public EpgUpdateDao vodDao() {
        if (_vodDao != null) {
            return _vodDao;
        } else {
            synchronized (this) {
                if (_vodDao == null) {
                    _vodDao = new VodDaoImpl(this);
                }
                return _vodDao;
            }
        }
    }

    @Override
    public NotificationDao2 notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized (this) {
                if (_notificationDao == null) {
                    _notificationDao = new NotificationDaoImpl(this);
                }
                return _notificationDao;
            }
        }
    }

    // Returns the NotificationDao interface, backed by AppAnalyticsDaoImpl, while notificationDao
    // above returns NotificationDao2.
    @Override
    public NotificationDao analyticsDao() {
        if (_analyticsDao != null) {
            return _analyticsDao;
        } else {
            synchronized (this) {
                if (_analyticsDao == null) {
                    _analyticsDao = new AppAnalyticsDaoImpl(this);
                }
                return _analyticsDao;
            }
        }
    }

    // The RatingCache interface is served the same way as the other DAOs: one RatingCacheImpl per
    // database, built on first call.
    @Override
    public RatingCache ratingDao() {
        if (_ratingDao != null) {
            return _ratingDao;
        } else {
            synchronized (this) {
                if (_ratingDao == null) {
                    _ratingDao = new RatingCacheImpl(this);
                }
                return _ratingDao;
            }
        }
    }

    @Override
    public PortalDao portalDao() {
        if (_portalDao != null) {
            return _portalDao;
        } else {
            synchronized (this) {
                if (_portalDao == null) {
                    _portalDao = new PortalDaoImpl(this);
                }
                return _portalDao;
            }
        }
    }

    // The last of the eleven accessors. A new DAO added to AppDatabase needs its own volatile
    // field, an accessor in this pattern and an entry in getRequiredTypeConverters.
    @Override
    public ProfileDao profileDao() {
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized (this) {
                if (_profileDao == null) {
                    _profileDao = new ProfileDaoImpl(this);
                }
                return _profileDao;
            }
        }
    }
}
