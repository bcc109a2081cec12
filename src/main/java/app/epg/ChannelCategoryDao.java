/*
 * Reads and writes ChannelCategory rows through Room's coroutine helpers, each method returning
 * the object produced by the helper it calls. getChannelCategories runs its query with
 * inTransaction false and a CancellationSignal and maps each cursor row to a ChannelCategory.
 * insertCategories and deleteAll run with inTransaction true, the first through
 * ChannelCategoryInsertTask, which uses the insertAdapter field, and the second through the
 * statement from ChannelCategoryDeleteAll. replaceCategories instead hands a
 * ChannelCategoryReplaceTask to RoomDatabaseKt.withTransaction.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import b2.q_2;
import androidx.room.RoomDatabaseKt;
import b2.u_2;
import app.model.ChannelCategory;
import g2.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import i7.a_2;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChannelCategoryDao extends CategoryDao {
    public final q_2 database;
    public final ChannelCategoryInsertAdapter insertAdapter;
    public final ChannelCategoryDeleteAll deleteAllStatement;

    public ChannelCategoryDao(q_2 appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new ChannelCategoryInsertAdapter(appDatabase);
        this.deleteAllStatement = new ChannelCategoryDeleteAll(appDatabase);
    }

    @Override
    public final Object getChannelCategories(Continuation<? super List<ChannelCategory>> cont) {
        // order is quoted with backticks because it is an SQL keyword; the query binds no
        // arguments.
        final u_2 query = u_2.c(0, "SELECT * FROM ChannelCategory ORDER BY `order` ASC");
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<ChannelCategory>>() {
            @Override
            public List<ChannelCategory> call() {
                Cursor cursor = DBUtil.query(ChannelCategoryDao.this.database, query, false, null);
                try {
                    // Each column position is looked up once by name before the loop and reused
                    // for every row.
                    int descriptionIndex = a_2.u(cursor, "description");
                    int idIndex = a_2.u(cursor, "id");
                    int imageIndex = a_2.u(cursor, "image");
                    int nameIndex = a_2.u(cursor, "name");
                    int orderIndex = a_2.u(cursor, "order");
                    // The list is sized from the row count; an empty table gives an empty list,
                    // never null.
                    ArrayList<ChannelCategory> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        long id = cursor.getLong(idIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int order = cursor.getInt(orderIndex);
                        list.add(new ChannelCategory(description, id, image, name, order));
                    }
                    return list;
                } finally {
                    // Runs even when reading a row throws, so the cursor is closed and query.d()
                    // is called on every path.
                    cursor.close();
                    query.d();
                }
            }
        }, cont);
    }

    @Override
    public final Object replaceCategories(ArrayList list, Continuation cont) {
        return RoomDatabaseKt.withTransaction(this.database, new ChannelCategoryReplaceTask(this, list), cont);
    }

    @Override
    public final Object insertCategories(List list, Continuation cont) {
        return CoroutinesRoom.execute(this.database, true, new ChannelCategoryInsertTask(this, list), cont);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken before the try and handed back through c(statement) in
                // finally, after k(); p() is reached only when G() returns without throwing.
                f_2 statement = ChannelCategoryDao.this.deleteAllStatement.a();
                ChannelCategoryDao.this.database.c();
                try {
                    statement.G();
                    ChannelCategoryDao.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    ChannelCategoryDao.this.database.k();
                    ChannelCategoryDao.this.deleteAllStatement.c(statement);
                }
            }
        }, cont);
    }
}
