/*
 * Login screen that shows the device's MAC address and a message. The layout is inflated in
 * onCreateView, and once the view exists onViewCreated starts MacLoginObserver in the view
 * lifecycle's coroutine scope. The MacLoginViewModel is resolved lazily through Koin:
 * ViewModelFactory takes the ViewModelStoreOwner from FragmentOwnerProvider, which hands back this
 * fragment. The views come from a lifecycle-bound delegate whose BindingFactory looks up the two
 * text views by ID. getBinding works only while a view exists, because BindingFactory calls
 * requireView.
 */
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

import app.viewmodel.MacLoginViewModel;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import androidx.viewbinding.ViewBindings;

public final class MacLoginFragment extends BaseLoginFragment {
    /**
     * Single entry, the reference to viewBinding, passed as the property argument of the
     * delegate's getValue.
     */
    public static final kotlin.reflect.KProperty<Object>[] properties;
    /**
     * Built in the constructor but resolved on first access; LazyThreadSafetyMode.NONE adds no
     * locking, so first access has to happen on one thread.
     */
    public final kotlin.Lazy viewModel;
    public final Screen.MacAddressLogin screen = Screen.MacAddressLogin.INSTANCE;
    /**
     * Created at construction, but BindingFactory runs only when the binding is first read with a
     * view present.
     */
    public final LifecycleViewBindingProperty viewBinding = (LifecycleViewBindingProperty) by.kirich1409.viewbindingdelegate.FragmentViewBindings.viewBindingFragment(this, new BindingFactory());

    static {
        // Property reference backing the view binding delegate.
        kotlin.reflect.KProperty[] array = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl property = new kotlin.jvm.internal.PropertyReference1Impl(MacLoginFragment.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentLoginMacBinding;", 0);
        kotlin.jvm.internal.Reflection.property1(property);
        array[0] = property;
        properties = array;
    }

    /**
     * Supplies this fragment as the owner, so the view model is kept in the fragment's own
     * ViewModelStore and shared by every read of viewModel.
     */
    public static final class FragmentOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        public FragmentOwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment;
        }
    }

    public static final class ViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;
        public final kotlin.jvm.functions.Function0 ownerProducer;

        public ViewModelFactory(Fragment fragment, FragmentOwnerProvider fragmentOwnerProvider) {
            super(0);
            this.fragment = fragment;
            this.ownerProducer = fragmentOwnerProvider;
        }

        @Override
        public final Object invoke() {
            kotlin.jvm.functions.Function0 function0 = this.ownerProducer;
            // The producer's result is cast to ViewModelStoreOwner, so the producer has to return
            // an object that implements it; a Fragment does.
            androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) function0.invoke()).getViewModelStore();
            Fragment fragment = this.fragment;
            androidx.lifecycle.viewmodel.CreationExtras defaultCreationExtras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
            // Resolution uses the fragment's Koin scope and default creation extras, and the same
            // store returns an existing instance on later calls.
            return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MacLoginViewModel.class), viewModelStore, null, defaultCreationExtras, null, scope, null);
        }
    }

    public MacLoginFragment() {
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        // The owner provider is shared into the factory, which only runs when viewModel is first
        // read.
        this.viewModel = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelFactory(this, fragmentOwnerProvider));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        se.i_2.f(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_login_mac, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        se.i_2.f(view, "view");
        // Started from the view lifecycle owner, so the coroutine is cancelled when the view is
        // destroyed and restarted with each new view.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MacLoginObserver(this, null));
    }

    /**
     * The views of the screen; throws while the fragment has no view.
     */
    public final TwoTextBinding getBinding() {
        return (TwoTextBinding) this.viewBinding.getValue(this, properties[0]);
    }

    @Override
    public Screen getScreen() {
        return this.screen;
    }

    public static final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public BindingFactory() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Fragment fragment = (Fragment) obj;
            se.i_2.f(fragment, "fragment");
            View view = fragment.requireView();
            // i holds the ID being looked up, so the exception below names the first view that is
            // missing.
            int i = R.id.textViewMacAddress;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textViewMacAddress);
            if (textView != null) {
                i = R.id.textViewMessage;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textViewMessage);
                if (textView2 != null) {
                    FrameLayout root = (FrameLayout) view;
                    return new TwoTextBinding(textView, textView2);
                }
            }
            // Reached when either text view is absent from the inflated layout.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
            throw new NullPointerException(message);
        }
    }
}
