/*
 * Binds one ChannelCategory into the INSERT OR REPLACE given by b(), so a row that conflicts on a
 * unique key replaces the stored one instead of failing.
 */
package app.epg;

import b2.h_2;
import b2.q_2;
import app.model.ChannelCategory;
import g2.f_2;

public final class ChannelCategoryInsertAdapter extends h_2 {

    public ChannelCategoryInsertAdapter(q_2 appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final void d(f_2 statement, Object o) {
        // Parameters are 1-based in the column order of b(); a null string goes to d0 instead of
        // h, while id and order are bound as longs.
        ChannelCategory category = (ChannelCategory) o;
        String description = category.description;
        if (description == null) {
            statement.d0(1);
        } else {
            statement.h(1, description);
        }
        statement.t(2, category.id);
        String image = category.image;
        if (image == null) {
            statement.d0(3);
        } else {
            statement.h(3, image);
        }
        String name = category.name;
        if (name == null) {
            statement.d0(4);
        } else {
            statement.h(4, name);
        }
        statement.t(5, (long) category.order);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `ChannelCategory` (`description`,`id`,`image`,`name`,`order`) VALUES (?,?,?,?,?)";
    }
}
