package app.di;

import eu.obvano.data.database.AppDatabase;

/**
 * Exposes the profile DAO of the shared AppDatabase.
 */
public final class ProvideProfileDao extends se.j_2 implements re.p_2 {

    public static final ProvideProfileDao INSTANCE = new ProvideProfileDao();

    public ProvideProfileDao() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // AppDatabase must be resolvable in this scope before this definition is first requested.
        return ((AppDatabase) single.a(null, se.t_2.a(AppDatabase.class), null)).profileDao();
    }
}
