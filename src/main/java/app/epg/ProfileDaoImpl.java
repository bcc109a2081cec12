/*
 * Stores Profile rows and reads them all back, with every operation run through
 * CoroutinesRoom.execute. insertProfiles binds every profile of a list into a nine-column INSERT
 * OR REPLACE through the adapter built in the constructor, turning booleans into 1 or 0 and
 * whitelistedChannelIds into a string with Converters.fromIds; getProfiles reverses this per row
 * with Converters.toIds. deleteAll runs the statement from ProfileDeleteAll. Writes pass
 * inTransaction true; the read passes false with a CancellationSignal.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import b2.h_2;
import b2.q_2;
import b2.u_2;
import eu.obvano.data.model.Profile;
import kotlin.Unit;
import g2.f_2;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import i7.a_2;
import androidx.room.util.DBUtil;

public final class ProfileDaoImpl extends ProfileDao {
    public final q_2 __db;
    public final h_2 __insertionAdapterOfProfile;
    public final ProfileDeleteAll __preparedStmtOfDeleteAll;
    public final Converters converter = new Converters();

    public ProfileDaoImpl(q_2 appDatabase) {
        this.__db = appDatabase;
        // Parameters follow the column list in b() one by one, starting at 1; nullable values go
        // to d0 when null, so a change to the column list must be matched here index by index.
        this.__insertionAdapterOfProfile = new h_2(appDatabase, 1) {
            @Override
            public final void d(f_2 statement, Object o) {
                Profile profile = (Profile) o;
                statement.t(1, profile.id);
                statement.t(2, profile.isChannelWhitelistingEnabled ? 1L : 0L);
                String image = profile.image;
                if (image == null) {
                    statement.d0(3);
                } else {
                    statement.h(3, image);
                }
                // Stored as 1 or 0; getProfiles reads any nonzero value as true.
                statement.t(4, profile.isPinEnabled ? 1L : 0L);
                statement.t(5, profile.isPinRequired ? 1L : 0L);
                String name = profile.name;
                if (name == null) {
                    statement.d0(6);
                } else {
                    statement.h(6, name);
                }
                Integer parentalControlAge = profile.parentalControlAge;
                // A null age becomes a NULL column and is read back as null; a value such as 12 is
                // bound as a long and read back with getInt as 12.
                if (parentalControlAge == null) {
                    statement.d0(7);
                } else {
                    statement.t(7, parentalControlAge.intValue());
                }
                String pin = profile.pin;
                if (pin == null) {
                    statement.d0(8);
                } else {
                    statement.h(8, pin);
                }
                String whitelistedChannelIds = Converters.fromIds(profile.whitelistedChannelIds);
                if (whitelistedChannelIds == null) {
                    statement.d0(9);
                } else {
                    statement.h(9, whitelistedChannelIds);
                }
            }

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `Profile` (`id`,`isChannelWhitelistingEnabled`,`image`,`isPinEnabled`,`isPinRequired`,`name`,`parentalControlAge`,`pin`,`whitelistedChannelIds`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new ProfileDeleteAll(appDatabase);
        // Created but not used by any method of this DAO
        new ProfileDeleteById(appDatabase);
    }

    @Override
    public final Object insertProfiles(List<Profile> list, Continuation<? super Unit> continuation) {
        // The whole list is given to g in one call between c() and p(); k() in finally runs even
        // when g throws, so p() is skipped for a failed batch.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ProfileDaoImpl.this.__db.c();
                try {
                    ProfileDaoImpl.this.__insertionAdapterOfProfile.g(list);
                    ProfileDaoImpl.this.__db.p();
                    return Unit.INSTANCE;
                } finally {
                    ProfileDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the try and returned through c(statement) in
                // finally, after k(), even when G() throws.
                f_2 statement = ProfileDaoImpl.this.__preparedStmtOfDeleteAll.a();
                ProfileDaoImpl.this.__db.c();
                try {
                    statement.G();
                    ProfileDaoImpl.this.__db.p();
                    return Unit.INSTANCE;
                } finally {
                    ProfileDaoImpl.this.__db.k();
                    ProfileDaoImpl.this.__preparedStmtOfDeleteAll.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getProfiles(Continuation<? super List<Profile>> continuation) {
        // Selects every profile with no ordering clause, so the row order is whatever SQLite
        // returns.
        final u_2 query = u_2.c(0, "SELECT * FROM Profile");
        // false with a CancellationSignal: the read runs outside a transaction and can be
        // cancelled with the calling coroutine.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<Profile>>() {
            @Override
            public List<Profile> call() {
                String image;
                Cursor cursor = DBUtil.query(ProfileDaoImpl.this.__db, query, false, null);
                try {
                    // Positions are looked up once by column name before the loop and reused for
                    // every row.
                    int idIndex = a_2.u(cursor, "id");
                    int isChannelWhitelistingEnabledIndex = a_2.u(cursor, "isChannelWhitelistingEnabled");
                    int imageIndex = a_2.u(cursor, "image");
                    int isPinEnabledIndex = a_2.u(cursor, "isPinEnabled");
                    int isPinRequiredIndex = a_2.u(cursor, "isPinRequired");
                    int nameIndex = a_2.u(cursor, "name");
                    int parentalControlAgeIndex = a_2.u(cursor, "parentalControlAge");
                    int pinIndex = a_2.u(cursor, "pin");
                    int whitelistedChannelIdsIndex = a_2.u(cursor, "whitelistedChannelIds");
                    // Presized from the row count; an empty table yields an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        boolean isChannelWhitelistingEnabled = cursor.getInt(isChannelWhitelistingEnabledIndex) != 0;
                        if (cursor.isNull(imageIndex)) {
                            image = null;
                        } else {
                            image = cursor.getString(imageIndex);
                        }
                        boolean isPinEnabled = cursor.getInt(isPinEnabledIndex) != 0;
                        boolean isPinRequired = cursor.getInt(isPinRequiredIndex) != 0;
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        // parentalControlAge is boxed so a NULL column stays null rather than
                        // becoming 0.
                        Integer parentalControlAge = cursor.isNull(parentalControlAgeIndex) ? null : Integer.valueOf(cursor.getInt(parentalControlAgeIndex));
                        String pin = cursor.isNull(pinIndex) ? null : cursor.getString(pinIndex);
                        String whitelistedChannelIdsString = cursor.isNull(whitelistedChannelIdsIndex) ? null : cursor.getString(whitelistedChannelIdsIndex);
                        // toIds is given null when the column is NULL; if it returns null the
                        // whole call throws IllegalStateException, so one such row fails the read
                        // of every profile.
                        List whitelistedChannelIds = Converters.toIds(whitelistedChannelIdsString);
                        if (whitelistedChannelIds != null) {
                            // Constructor arguments follow the same order as the insert columns.
                            arrayList.add(new Profile(id, isChannelWhitelistingEnabled, image, isPinEnabled, isPinRequired, name, parentalControlAge, pin, whitelistedChannelIds));
                        } else {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.Long>, but it was null.");
                        }
                    }
                    return arrayList;
                } finally {
                    // Closes the cursor and calls query.d() on every path, including that
                    // exception.
                    cursor.close();
                    query.d();
                }
            }
        }, continuation);
    }
}
