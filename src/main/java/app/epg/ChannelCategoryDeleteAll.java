/*
 * Supplies the SQL that removes every ChannelCategory row, for ChannelCategoryDao.deleteAll.
 */
package app.epg;

import b2.q_2;
import b2.w;

public final class ChannelCategoryDeleteAll extends w {

    public ChannelCategoryDeleteAll(q_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM ChannelCategory";
    }
}
