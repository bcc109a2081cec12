/*
 * Supplies SQL that deletes one channel's EpgUpdate rows whose range covers a given range. It
 * takes five parameters: the channel, then two slots per bound, where NULL in a pair's first slot
 * disables that test.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EpgUpdateDeleteByChannelQuery extends b2.w {
    public EpgUpdateDeleteByChannelQuery(b2.q_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM EpgUpdate WHERE channelId = ? AND (? IS NULL OR `from` <= ?) AND (? IS NULL OR ? <= `to`)";
        return _query;
    }
}
