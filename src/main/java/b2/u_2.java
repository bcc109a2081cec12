package b2;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The shrunk name of Room's RoomSQLiteQuery in the first-commit DAO files: c(count, sql) acquires
 * one from Room's pool, the bind calls and d() (release) forward to it.
 */
public final class u_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private u_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    // RoomSQLiteQuery.acquire(sql, argumentCount)
    public static u_2 c(int argumentCount, String sql) {
        return new u_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    // bindNull
    public void d0(int index) {
        query.bindNull(index);
    }

    // bindLong
    public void t(int index, long value) {
        query.bindLong(index, value);
    }

    // bindString
    public void h(int index, String value) {
        query.bindString(index, value);
    }

    // release
    public void d() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
