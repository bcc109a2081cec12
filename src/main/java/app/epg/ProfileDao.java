/*
 * Declares the profile operations, each taking a continuation: read all profiles, insert a list of
 * them, and delete all; ProfileDaoImpl implements them.
 */
package app.epg;

import eu.obvano.data.model.Profile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public abstract class ProfileDao {

    public abstract Object getProfiles(Continuation<? super List<Profile>> cont);

    public abstract Object insertProfiles(List<Profile> list, Continuation<? super Unit> cont);

    public abstract Object deleteAll(Continuation<? super Unit> cont);
}
