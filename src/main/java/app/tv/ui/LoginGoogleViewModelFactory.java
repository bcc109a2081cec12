package app.tv.ui;

import androidx.fragment.app.Fragment;

import app.viewmodel.GoogleLoginViewModel;

public final class LoginGoogleViewModelFactory extends se.j_2 implements re.a_2 {
    public final Fragment fragment;
    public final re.a_2 ownerProvider;

    public LoginGoogleViewModelFactory(Fragment fragment, FragmentOwnerProvider ownerProvider) {
        super(0);
        this.fragment = fragment;
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object r() {
        // The owner must implement androidx.lifecycle.o0_2 or this cast throws; the view model
        // lives in that owner's store, with the fragment's extras and scope.
        androidx.lifecycle.n0_2 store = ((androidx.lifecycle.o0_2) this.ownerProvider.r()).j();
        Fragment fragment = this.fragment;
        k1.c_2 extras = fragment.e();
        sg.b_2 scope = gf.b_2.L(fragment);
        return dg.a_2.a(se.t_2.a(GoogleLoginViewModel.class), store, extras, scope, null);
    }
}
