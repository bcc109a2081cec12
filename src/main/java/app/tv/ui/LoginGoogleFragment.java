/*
 * Screen for a device-code sign-in: the fragment inflates its layout, launches coroutines that
 * bind UI state and tokens, and runs the view model's work only while it is resumed. The view
 * model is resolved lazily through Koin into this fragment's own store, and the binding comes from
 * a lifecycle-bound delegate keyed by delegatedProperties[0]. onResume starts the view model and
 * onPause cancels its current job, so the work restarts each time the screen comes back.
 */
package app.tv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.LoginGoogleBinding;
import app.viewmodel.DeviceCodeRefresher;
import app.viewmodel.GoogleLoginViewModel;
import br.darkflix.darkflixplus.tv.R;
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;
import androidx.lifecycle.ViewModelKt;

public final class LoginGoogleFragment extends Fragment {
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties;
    public final LifecycleViewBindingProperty viewBinding = (LifecycleViewBindingProperty) by.kirich1409.viewbindingdelegate.FragmentViewBindings.viewBindingFragment(this, new LoginGoogleBindingFactory());
    /**
     * Uses LazyThreadSafetyMode.NONE, so there is no locking and the first access must not race
     * across threads.
     */
    public final kotlin.Lazy viewModelLazy;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl viewBindingProperty = new kotlin.jvm.internal.PropertyReference1Impl(LoginGoogleFragment.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentLoginGoogleBinding;", 0);
        kotlin.jvm.internal.Reflection.property1(viewBindingProperty);
        properties[0] = viewBindingProperty;
        delegatedProperties = properties;
    }

    public LoginGoogleFragment() {
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // The owner provider returns this fragment, so the view model lives in the fragment's
        // ViewModelStore and lasts as long as that store.
        this.viewModelLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new LoginGoogleViewModelFactory(this, ownerProvider));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_login_google, viewGroup, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        GoogleLoginViewModel viewModel = getViewModel();
        kotlinx.coroutines.Job job = viewModel.getJob();
        // getJob can be null when no job exists yet, which is why it is checked first.
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getViewModel().start();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Both collectors run in the view lifecycle's scope, so they are cancelled when the view
        // is destroyed and launched again with the next view.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GoogleLoginBindUiCoroutine(this, null));
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GoogleLoginBindTokenCoroutine(this, null));
        GoogleLoginViewModel viewModel = getViewModel();
        // This refresher runs in the view model's scope on its dispatcher, so it is not tied to
        // the view and runs until it finishes or the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeviceCodeRefresher(viewModel, null));
    }

    /**
     * The views of the screen; throws while the fragment has no view.
     */
    public final LoginGoogleBinding getBinding() {
        return (LoginGoogleBinding) this.viewBinding.getValue(this, delegatedProperties[0]);
    }

    public final GoogleLoginViewModel getViewModel() {
        // The first call resolves the view model through LoginGoogleViewModelFactory, and later
        // calls return the same instance.
        return (GoogleLoginViewModel) this.viewModelLazy.getValue();
    }
}
