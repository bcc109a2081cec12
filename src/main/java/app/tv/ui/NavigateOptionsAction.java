package app.tv.ui;

import eu.obvano.tv.fragments.MainFragment;

public final class NavigateOptionsAction extends se.j_2 implements re.l_2 {
    public final MainFragment fragment;

    public NavigateOptionsAction(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object b(Object obj) {
        // Fills the navigation options from the controller's current graph. A null navController
        // throws.
        t1.a0_2 builder = (t1.a0_2) obj;
        se.i_2.f(builder, "$this$navigate");
        int i = t1.u_2.p_3;
        MainFragment mainFragment = this.fragment;
        t1.k_2 controller = mainFragment.navController;
        if (controller != null) {
            builder.d = t1.u_2.a_2.a(controller.i()).i;
            // builder.f is cleared and then replaced by popUpToBuilder.a. popUpToBuilder.b, set
            // true, is copied into builder.g.
            builder.f = false;
            t1.i0_2 popUpToBuilder = new t1.i0_2();
            popUpToBuilder.b = true;
            fe.i_2 unit = fe.i_2.a;
            builder.f = popUpToBuilder.a;
            builder.g = popUpToBuilder.b;
            builder.b = true;
            builder.c = true;
            return fe.i_2.a;
        }
        se.i_2.l("navController");
        throw null;
    }
}
