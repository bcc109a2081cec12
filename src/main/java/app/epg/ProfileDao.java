package app.epg;

import eu.obvano.data.model.Profile;
import fe.i_2;
import je.d;

import java.util.List;

public abstract class ProfileDao {

    /**
     * ProfileDaoImpl's query has no ORDER BY, so the list comes back in no defined order.
     */
    public abstract Object getProfiles(d<? super List<Profile>> cont);

    public abstract Object insertProfiles(List<Profile> list, d<? super i_2> cont);

    public abstract Object deleteAll(d<? super i_2> cont);
}
