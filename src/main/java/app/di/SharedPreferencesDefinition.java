package app.di;

public final class SharedPreferencesDefinition extends se.j_2 implements re.p_2 {
    public static final SharedPreferencesDefinition INSTANCE = new SharedPreferencesDefinition();

    public SharedPreferencesDefinition() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // Mode 0 is Context.MODE_PRIVATE. Every reader of these preferences must use the same file
        // name, "app_preferences".
        return nb.h_2.b(single).getSharedPreferences("app_preferences", 0);
    }
}
