package app.tv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics.Screen;

import app.databinding.TwoTextBinding;

import app.viewmodel.PhoneLoginViewModel;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

public final class MacLoginFragment extends BaseLoginFragment {
    /**
     * Holds one property reference, used at index 0 by the view binding delegate.
     */
    public static final ye.e_2<Object>[] properties;
    public final fe.c_2 viewModel;
    public final Screen.MacAddressLogin screen = Screen.MacAddressLogin.INSTANCE;
    /**
     * The binding is created by BindingFactory from the fragment's view.
     */
    public final LifecycleViewBindingProperty viewBinding = me.c_2.n0(this, new BindingFactory());

    static {
        // Property reference backing the view binding delegate.
        ye.e_2[] array = new ye.e_2[1];
        se.n property = new se.n(MacLoginFragment.class, "getViewBinding()Leu/obvano/tv/databinding/FragmentLoginMacBinding;");
        se.t_2.a.getClass();
        array[0] = property;
        properties = array;
    }

    public static final class FragmentOwnerProvider extends se.j_2 implements re.a_2 {
        public final Fragment fragment;

        public FragmentOwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object r() {
            return this.fragment;
        }
    }

    public static final class ViewModelFactory extends se.j_2 implements re.a_2 {
        public final Fragment fragment;
        public final re.a_2 ownerProducer;

        public ViewModelFactory(Fragment fragment, FragmentOwnerProvider fragmentOwnerProvider) {
            super(0);
            this.fragment = fragment;
            this.ownerProducer = fragmentOwnerProvider;
        }

        @Override
        public final Object r() {
            re.a_2 function0 = this.ownerProducer;
            androidx.lifecycle.n0_2 viewModelStore = ((androidx.lifecycle.o0_2) function0.r()).j();
            Fragment fragment = this.fragment;
            k1.c_2 defaultCreationExtras = fragment.e();
            sg.b_2 scope = gf.b_2.L(fragment);
            return dg.a_2.a(se.t_2.a(PhoneLoginViewModel.class), viewModelStore, defaultCreationExtras, scope, null);
        }
    }

    public MacLoginFragment() {
        // The store owner is this fragment itself, so the view model belongs to this fragment's
        // store.
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        this.viewModel = b6.d.q(3, new ViewModelFactory(this, fragmentOwnerProvider));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        se.i_2.f(layoutInflater, "inflater");
        // attachToRoot is false because the returned view is attached by the fragment host, not
        // here.
        View inflate = layoutInflater.inflate(R.layout.fragment_login_mac, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        se.i_2.f(view, "view");
        // MacLoginObserver starts only once the view exists, since it receives this fragment after
        // onCreateView.
        gf.b_2.Q(i7.a_2.v(M()), null, 0, new MacLoginObserver(this, null), 3);
    }

    @Override
    public Screen getScreen() {
        return this.screen;
    }

    public static final class BindingFactory extends se.j_2 implements re.l_2 {
        public BindingFactory() {
            super(1);
        }

        @Override
        public final Object b(Object obj) {
            Fragment fragment = (Fragment) obj;
            se.i_2.f(fragment, "fragment");
            View view = fragment.G0();
            // i tracks the ID being looked up, so the exception names the first view that is
            // missing.
            int i = R.id.textViewMacAddress;
            TextView textView = (TextView) me.c_2.w(view, R.id.textViewMacAddress);
            if (textView != null) {
                i = R.id.textViewMessage;
                TextView textView2 = (TextView) me.c_2.w(view, R.id.textViewMessage);
                if (textView2 != null) {
                    FrameLayout root = (FrameLayout) view;
                    // Both text views must exist before the binding is built. A missing one falls
                    // through to the exception below.
                    return new TwoTextBinding(textView, textView2);
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
            throw new NullPointerException(message);
        }
    }
}
