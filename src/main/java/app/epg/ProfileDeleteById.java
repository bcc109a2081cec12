/*
 * Supplies a DELETE of the Profile rows whose id equals one bind parameter.
 */
package app.epg;

import b2.q_2;
import b2.w;

public final class ProfileDeleteById extends w {

    public ProfileDeleteById(q_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM Profile WHERE id = ?";
    }
}
