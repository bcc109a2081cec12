package app.epg;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model.ChannelCategory;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a ChannelCategory to the INSERT in b(). Parameter indices 1 to 5 follow the column order
 * written there, so both must change together.
 */
public final class ChannelCategoryInsertAdapter extends EntityInsertionAdapter {

    public ChannelCategoryInsertAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ChannelCategory category = (ChannelCategory) o;
        String description = category.description;
        // A null string binds SQL NULL instead of text.
        if (description == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, description);
        }
        statement.bindLong(2, category.id);
        String image = category.image;
        if (image == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, image);
        }
        String name = category.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        statement.bindLong(5, (long) category.order);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary key is replaced instead of
        // rejected.
        return "INSERT OR REPLACE INTO `ChannelCategory` (`description`,`id`,`image`,`name`,`order`) VALUES (?,?,?,?,?)";
    }
}
