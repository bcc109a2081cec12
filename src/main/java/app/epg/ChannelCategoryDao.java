package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import app.model.ChannelCategory;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import i7.a_2;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the ChannelCategory table. Each operation is passed to a_2 or s_2 with the caller's
 * continuation, and the SQL work itself runs inside a Callable.
 */
public final class ChannelCategoryDao extends CategoryDao {
    public final RoomDatabase database;
    public final ChannelCategoryInsertAdapter insertAdapter;
    public final ChannelCategoryDeleteAll deleteAllStatement;

    public ChannelCategoryDao(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new ChannelCategoryInsertAdapter(appDatabase);
        this.deleteAllStatement = new ChannelCategoryDeleteAll(appDatabase);
    }

    @Override
    public final Object getChannelCategories(Continuation<? super List<ChannelCategory>> cont) {
        // The column is quoted with backticks because ORDER is an SQL keyword. Rows with equal
        // order values come back in no guaranteed relative order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ChannelCategory ORDER BY `order` ASC", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<ChannelCategory>>() {
            @Override
            public List<ChannelCategory> call() {
                Cursor cursor = DBUtil.query(ChannelCategoryDao.this.database, query, false, null);
                try {
                    int descriptionIndex = a_2.u(cursor, "description");
                    int idIndex = a_2.u(cursor, "id");
                    int imageIndex = a_2.u(cursor, "image");
                    int nameIndex = a_2.u(cursor, "name");
                    int orderIndex = a_2.u(cursor, "order");
                    // Sized to the row count. An empty table yields an empty list, never null.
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
                    // Runs even when reading a row throws, so the cursor is always closed before
                    // query.d().
                    cursor.close();
                    query.release();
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
                // The statement is taken before c() and handed back in the finally after k(), so
                // it is returned even when G() throws.
                SupportSQLiteStatement statement = ChannelCategoryDao.this.deleteAllStatement.acquire();
                ChannelCategoryDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Reached only when G() completes without throwing.
                    ChannelCategoryDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChannelCategoryDao.this.database.endTransaction();
                    ChannelCategoryDao.this.deleteAllStatement.release(statement);
                }
            }
        }, cont);
    }
}
