package app.tv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.viewmodel.DeviceCodeRefresher;
import app.viewmodel.GoogleLoginViewModel;
import br.darkflix.darkflixplus.tv.R;
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

public final class LoginGoogleFragment extends Fragment {
    /**
     * Property descriptors for the binding delegate; index 0 is the view binding.
     */
    public static final ye.e_2<Object>[] delegatedProperties;
    public final LifecycleViewBindingProperty viewBinding = me.c_2.n0(this, new LoginGoogleBindingFactory());
    public final fe.c_2 viewModelLazy;

    static {
        ye.e_2[] properties = new ye.e_2[1];
        se.n viewBindingProperty = new se.n(LoginGoogleFragment.class, "getViewBinding()Leu/obvano/tv/databinding/FragmentLoginGoogleBinding;");
        se.t_2.a.getClass();
        properties[0] = viewBindingProperty;
        delegatedProperties = properties;
    }

    public LoginGoogleFragment() {
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // The view model is created on first access through getViewModel, with this fragment as
        // owner.
        this.viewModelLazy = b6.d.q(3, new LoginGoogleViewModelFactory(this, ownerProvider));
    }

    @Override
    public final View a0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_login_google, viewGroup, false);
    }

    @Override
    public final void g0() {
        super.g0();
        GoogleLoginViewModel viewModel = getViewModel();
        // g0 cancels the running job and j0 calls start again, so the pair can run repeatedly
        // without leaving a stale job.
        kotlinx.coroutines.e1_2 job = viewModel.job;
        if (job != null) {
            job.c(null);
        }
    }

    @Override
    public final void j0() {
        super.j0();
        getViewModel().start();
    }

    @Override
    public final void n0(View view, Bundle bundle) {
        gf.b_2.Q(i7.a_2.v(M()), null, 0, new GoogleLoginBindUiCoroutine(this, null), 3);
        gf.b_2.Q(i7.a_2.v(M()), null, 0, new GoogleLoginBindTokenCoroutine(this, null), 3);
        GoogleLoginViewModel viewModel = getViewModel();
        // The refresher runs in the view model's scope on its own dispatcher, unlike the two
        // binding coroutines above, which use the scope from M().
        gf.b_2.Q(i7.a_2.w(viewModel), viewModel.dispatcher, 0, new DeviceCodeRefresher(viewModel, null), 2);
    }

    public final GoogleLoginViewModel getViewModel() {
        return (GoogleLoginViewModel) this.viewModelLazy.getValue();
    }
}
