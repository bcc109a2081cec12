/*
 * Stores a Portal per row and reads it back by id, with every operation run through
 * CoroutinesRoom.execute. insertPortal binds a Portal into a sixteen-column INSERT OR REPLACE
 * through the adapter built in the constructor, turning booleans into 1 or 0, the sections list
 * into a "|"-joined string and socialSites into a string through socialSitesConverter. getPortal
 * reverses each step in the same column order, and deleteAll runs the statement from
 * PortalDeleteAll. Writes pass inTransaction true; the read passes false with a
 * CancellationSignal.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import b2.h_2;
import b2.q_2;
import b2.u_2;
import app.epg.PortalSectionNameTransform;
import app.epg.StringListConverter;
import eu.obvano.data.model.Portal;
import eu.obvano.data.model.PortalSection;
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

public final class PortalDaoImpl extends PortalDao {
    public final q_2 __db;
    public final h_2 __insertionAdapterOfPortal;
    public final PortalDeleteAll __preparedStmtOfDeleteAll;
    public final Converters converter = new Converters();
    /**
     * Used in both directions for the socialSites column: listToString when binding, stringToList
     * when reading.
     */
    public final StringListConverter socialSitesConverter = new StringListConverter();

    public PortalDaoImpl(q_2 appDatabase) {
        this.__db = appDatabase;
        // Parameters are 1-based and must follow the column list in b(); each nullable string goes
        // to d0 when null and h otherwise, so adding a column means updating both the SQL and
        // every index after it.
        this.__insertionAdapterOfPortal = new h_2(appDatabase, 1) {
            @Override
            public final void d(f_2 statement, Object o) {
                Portal portal = (Portal) o;
                String channelsSectionUrl = portal.channelsSectionUrl;
                if (channelsSectionUrl == null) {
                    statement.d0(1);
                } else {
                    statement.h(1, channelsSectionUrl);
                }
                String forgotPasswordCloseUrl = portal.forgotPasswordCloseUrl;
                if (forgotPasswordCloseUrl == null) {
                    statement.d0(2);
                } else {
                    statement.h(2, forgotPasswordCloseUrl);
                }
                String forgotPasswordUrl = portal.forgotPasswordUrl;
                if (forgotPasswordUrl == null) {
                    statement.d0(3);
                } else {
                    statement.h(3, forgotPasswordUrl);
                }
                String homepageSectionUrl = portal.homepageSectionUrl;
                if (homepageSectionUrl == null) {
                    statement.d0(4);
                } else {
                    statement.h(4, homepageSectionUrl);
                }
                statement.t(5, portal.id);
                // Booleans are stored as 1 or 0; getPortal reads them back as true for any nonzero
                // value.
                statement.t(6, portal.isCustomerUpdateEnabled ? 1L : 0L);
                statement.t(7, portal.isForgotPasswordEnabled ? 1L : 0L);
                statement.t(8, portal.isRegistrationEnabled ? 1L : 0L);
                String purchaseCloseUrl = portal.purchaseCloseUrl;
                if (purchaseCloseUrl == null) {
                    statement.d0(9);
                } else {
                    statement.h(9, purchaseCloseUrl);
                }
                String purchaseUrl = portal.purchaseUrl;
                if (purchaseUrl == null) {
                    statement.d0(10);
                } else {
                    statement.h(10, purchaseUrl);
                }
                String recordingsSectionUrl = portal.recordingsSectionUrl;
                if (recordingsSectionUrl == null) {
                    statement.d0(11);
                } else {
                    statement.h(11, recordingsSectionUrl);
                }
                String registrationCloseUrl = portal.registrationCloseUrl;
                if (registrationCloseUrl == null) {
                    statement.d0(12);
                } else {
                    statement.h(12, registrationCloseUrl);
                }
                String registrationUrl = portal.registrationUrl;
                if (registrationUrl == null) {
                    statement.d0(13);
                } else {
                    statement.h(13, registrationUrl);
                }
                // Sections are stored as their enum names joined by "|"
                List<PortalSection> sections = portal.sections;
                String portalSectionsListToString;
                if (sections != null) {
                    // Limit -1 joins every element with no truncation, and
                    // PortalSectionNameTransform maps each section to its text; a two-section list
                    // becomes the two texts with one "|" between them, and an empty list becomes
                    // the empty string.
                    portalSectionsListToString = kotlin.collections.CollectionsKt.joinToString((Iterable) sections, "|", "", "", -1, "...", PortalSectionNameTransform.INSTANCE);
                } else {
                    // A null list is bound as a NULL column, which getPortal later rejects with
                    // IllegalStateException.
                    portalSectionsListToString = null;
                }
                if (portalSectionsListToString == null) {
                    statement.d0(14);
                } else {
                    statement.h(14, portalSectionsListToString);
                }
                String listToString = PortalDaoImpl.this.socialSitesConverter.listToString(portal.socialSites);
                if (listToString == null) {
                    statement.d0(15);
                } else {
                    statement.h(15, listToString);
                }
                String vodSectionUrl = portal.vodSectionUrl;
                if (vodSectionUrl == null) {
                    statement.d0(16);
                } else {
                    statement.h(16, vodSectionUrl);
                }
            }

            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `Portal` (`channelsSectionUrl`,`forgotPasswordCloseUrl`,`forgotPasswordUrl`,`homepageSectionUrl`,`id`,`isCustomerUpdateEnabled`,`isForgotPasswordEnabled`,`isRegistrationEnabled`,`purchaseCloseUrl`,`purchaseUrl`,`recordingsSectionUrl`,`registrationCloseUrl`,`registrationUrl`,`sections`,`socialSites`,`vodSectionUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new PortalDeleteAll(appDatabase);
    }

    @Override
    public final Object insertPortal(Portal portal, Continuation<? super Unit> continuation) {
        // Passing true for inTransaction; c() comes before f(portal), p() only after it returns,
        // and k() runs in finally whatever happens.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PortalDaoImpl.this.__db.c();
                try {
                    PortalDaoImpl.this.__insertionAdapterOfPortal.f(portal);
                    PortalDaoImpl.this.__db.p();
                    return Unit.INSTANCE;
                } finally {
                    PortalDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the try and returned through c(statement) only
                // after k(), in the finally block, so it is handed back even when G() throws.
                f_2 statement = PortalDaoImpl.this.__preparedStmtOfDeleteAll.a();
                PortalDaoImpl.this.__db.c();
                try {
                    // p() is reached only when G() returns normally.
                    statement.G();
                    PortalDaoImpl.this.__db.p();
                    return Unit.INSTANCE;
                } finally {
                    PortalDaoImpl.this.__db.k();
                    PortalDaoImpl.this.__preparedStmtOfDeleteAll.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getPortal(long id, Continuation<? super Portal> continuation) {
        // The single placeholder is bound to id here, before execute, so the callable only reads.
        final u_2 query = u_2.c(1, "SELECT * FROM Portal WHERE id = ?");
        query.t(1, id);
        // false means the read is not wrapped in a transaction; the CancellationSignal lets the
        // query be cancelled along with the calling coroutine.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Portal>() {
            @Override
            public Portal call() {
                // Declared up front but only filled in after both list columns have been decoded.
                String vodSectionUrl;
                Cursor cursor = DBUtil.query(PortalDaoImpl.this.__db, query, false, null);
                try {
                    // Positions are taken by column name once, before the cursor moves.
                    int channelsSectionUrlIndex = a_2.u(cursor, "channelsSectionUrl");
                    int forgotPasswordCloseUrlIndex = a_2.u(cursor, "forgotPasswordCloseUrl");
                    int forgotPasswordUrlIndex = a_2.u(cursor, "forgotPasswordUrl");
                    int homepageSectionUrlIndex = a_2.u(cursor, "homepageSectionUrl");
                    int idIndex = a_2.u(cursor, "id");
                    int isCustomerUpdateEnabledIndex = a_2.u(cursor, "isCustomerUpdateEnabled");
                    int isForgotPasswordEnabledIndex = a_2.u(cursor, "isForgotPasswordEnabled");
                    int isRegistrationEnabledIndex = a_2.u(cursor, "isRegistrationEnabled");
                    int purchaseCloseUrlIndex = a_2.u(cursor, "purchaseCloseUrl");
                    int purchaseUrlIndex = a_2.u(cursor, "purchaseUrl");
                    int recordingsSectionUrlIndex = a_2.u(cursor, "recordingsSectionUrl");
                    int registrationCloseUrlIndex = a_2.u(cursor, "registrationCloseUrl");
                    int registrationUrlIndex = a_2.u(cursor, "registrationUrl");
                    int sectionsIndex = a_2.u(cursor, "sections");
                    int socialSitesIndex = a_2.u(cursor, "socialSites");
                    int vodSectionUrlIndex = a_2.u(cursor, "vodSectionUrl");
                    // Stays null when no row matches, so a missing id returns null rather than
                    // throwing.
                    Portal portal = null;
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String channelsSectionUrl = cursor.isNull(channelsSectionUrlIndex) ? null : cursor.getString(channelsSectionUrlIndex);
                        String forgotPasswordCloseUrl = cursor.isNull(forgotPasswordCloseUrlIndex) ? null : cursor.getString(forgotPasswordCloseUrlIndex);
                        String forgotPasswordUrl = cursor.isNull(forgotPasswordUrlIndex) ? null : cursor.getString(forgotPasswordUrlIndex);
                        String homepageSectionUrl = cursor.isNull(homepageSectionUrlIndex) ? null : cursor.getString(homepageSectionUrlIndex);
                        long portalId = cursor.getLong(idIndex);
                        // Any nonzero integer counts as true, matching the 1 or 0 written by the
                        // insert adapter.
                        boolean isCustomerUpdateEnabled = cursor.getInt(isCustomerUpdateEnabledIndex) != 0;
                        boolean isForgotPasswordEnabled = cursor.getInt(isForgotPasswordEnabledIndex) != 0;
                        boolean isRegistrationEnabled = cursor.getInt(isRegistrationEnabledIndex) != 0;
                        String purchaseCloseUrl = cursor.isNull(purchaseCloseUrlIndex) ? null : cursor.getString(purchaseCloseUrlIndex);
                        String purchaseUrl = cursor.isNull(purchaseUrlIndex) ? null : cursor.getString(purchaseUrlIndex);
                        String recordingsSectionUrl = cursor.isNull(recordingsSectionUrlIndex) ? null : cursor.getString(recordingsSectionUrlIndex);
                        String registrationCloseUrl = cursor.isNull(registrationCloseUrlIndex) ? null : cursor.getString(registrationCloseUrlIndex);
                        String registrationUrl = cursor.isNull(registrationUrlIndex) ? null : cursor.getString(registrationUrlIndex);
                        String sectionsString = cursor.isNull(sectionsIndex) ? null : cursor.getString(sectionsIndex);
                        // Sections are stored as their enum names joined by "|"
                        ArrayList<PortalSection> portalSectionListFromString;
                        if (sectionsString != null) {
                            // The empty check matters: splitting "" yields one empty part and
                            // PortalSection.valueOf("") would throw, so an empty column reads back
                            // as an empty list, matching what joining an empty list writes.
                            Iterable parts = sectionsString.isEmpty() ? new ArrayList<String>() : (Iterable) kotlin.text.StringsKt.split(sectionsString, new String[]{"|"}, false, 0);
                            // collectionSizeOrDefault uses the part count when parts is a
                            // collection and 10 otherwise, only to presize the list.
                            portalSectionListFromString = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
                            for (String part : (Iterable<String>) parts) {
                                // valueOf throws IllegalArgumentException for a name that is not a
                                // PortalSection constant, which fails the whole read.
                                portalSectionListFromString.add(PortalSection.valueOf(part));
                            }
                        } else {
                            portalSectionListFromString = null;
                        }
                        // A NULL sections column ends in IllegalStateException, so getPortal
                        // requires every stored portal to have a non-null sections list.
                        if (portalSectionListFromString != null) {
                            // The same rule holds for socialSites: if stringToList returns null,
                            // the read throws instead of building a Portal.
                            List<String> listFromString = PortalDaoImpl.this.socialSitesConverter.stringToList(cursor.isNull(socialSitesIndex) ? null : cursor.getString(socialSitesIndex));
                            if (listFromString != null) {
                                if (cursor.isNull(vodSectionUrlIndex)) {
                                    vodSectionUrl = null;
                                } else {
                                    vodSectionUrl = cursor.getString(vodSectionUrlIndex);
                                }
                                // Argument order mirrors the column order used by the insert
                                // adapter.
                                portal = new Portal(channelsSectionUrl, forgotPasswordCloseUrl, forgotPasswordUrl, homepageSectionUrl, portalId, isCustomerUpdateEnabled, isForgotPasswordEnabled, isRegistrationEnabled, purchaseCloseUrl, purchaseUrl, recordingsSectionUrl, registrationCloseUrl, registrationUrl, portalSectionListFromString, listFromString, vodSectionUrl);
                            } else {
                                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                            }
                        } else {
                            throw new IllegalStateException("Expected non-null java.util.List<eu.obvano.data.model.PortalSection>, but it was null.");
                        }
                    }
                    return portal;
                } finally {
                    // Runs on every path, including the IllegalStateException cases, so the cursor
                    // is closed and query.d() called.
                    cursor.close();
                    query.d();
                }
            }
        }, continuation);
    }
}
