/*
 * Supplies the SQL that removes every Portal row, for PortalDaoImpl.deleteAll.
 */
package app.epg;

import b2.q_2;
import b2.w;

public final class PortalDeleteAll extends w {

    public PortalDeleteAll(q_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM Portal";
    }
}
