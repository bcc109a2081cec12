/*
 * Facebook login screen whose state lives in a FacebookLoginViewModel resolved through Koin and
 * kept in this fragment's ViewModelStore. The layout is inflated in onCreateView, and its views
 * are bound on first use by LoginFacebookBindingFactory through a lifecycle-aware delegate.
 * onViewCreated starts two UI coroutines in the view lifecycle scope, plus a refresh coroutine in
 * the view model's own scope on the view model's dispatcher. onResume calls start() on the view
 * model, and onDestroyView cancels the view model's job field when it is set, while the view model
 * itself outlives the view.
 */
package app.tv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.databinding.LoginFacebookBinding;
import kotlin.reflect.KProperty;
import app.viewmodel.FacebookLoginViewModel;
import app.viewmodel.FacebookRefreshCode;
import eu.obvano.tv.views.ProviderTintedProgressBar;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import internal.Intrinsics;
import internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import internal.Reflection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import functions.Function0;
import functions.Function1;

import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.GetViewModelKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;
import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

public final class LoginFacebookFragment extends Fragment {

    /**
     * Property references the binding delegate's getValue needs; index 0 describes the viewBinding
     * property and is the only entry.
     */
    public static final KProperty<Object>[] viewBindingProperties;
    private final LifecycleViewBindingProperty viewBinding;
    private final Lazy viewModel;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        // Builds the property reference for viewBinding and registers it through
        // Reflection.property1 before storing it in the array.
        PropertyReference1Impl fragmentProp = new PropertyReference1Impl(LoginFacebookFragment.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentLoginFacebookBinding;", 0);
        Reflection.property1(fragmentProp);

        kPropertyArr[0] = fragmentProp;
        viewBindingProperties = kPropertyArr;
    }

    public LoginFacebookFragment() {
        LoginFacebookBindingFactory factory1 = new LoginFacebookBindingFactory();
        // The delegate is created now, but the views are bound only when getViewBinding is first
        // read while a view exists.
        this.viewBinding = (LifecycleViewBindingProperty) FragmentViewBindings.viewBindingFragment(this, factory1);

        LoginFacebookOwnerProvider provider = new LoginFacebookOwnerProvider(this);
        // NONE lazy: not synchronized, so the view model must be first read on one thread, which
        // here is the main thread through the lifecycle callbacks.
        this.viewModel = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new LoginFacebookViewModelProvider(this, provider));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_login_facebook, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The job is null until the view model has set one, and then nothing is cancelled; cancel
        // gets no cause.
        Job job = getViewModel().job;
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the background, so start may be called
        // many times on the same view model.
        getViewModel().start();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both UI coroutines belong to the view lifecycle scope, so they are cancelled when the
        // view is destroyed and restarted with the next view.
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BindUiCoroutine(this, null));

        CoroutineScope scope2 = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FacebookLoginBindUiLambda(this, null));

        FacebookLoginViewModel model = getViewModel();
        // Dereferences the view model, so a null result fails here with a NullPointerException.
        model.getClass();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(model);
        FacebookRefreshCode refreshCode = new FacebookRefreshCode(model, null);
        // Launched in the view model's scope rather than the view's, so view destruction does not
        // cancel it; each onViewCreated launches another one.
        kotlinx.coroutines.BuildersKt.launch(viewModelScope, model.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, refreshCode);
    }

    public final FacebookLoginViewModel getViewModel() {
        return (FacebookLoginViewModel) viewModel.getValue();
    }

    /**
     * The views of the screen; throws while the fragment has no view.
     */
    public final LoginFacebookBinding getViewBinding() {
        return (LoginFacebookBinding) viewBinding.getValue(this, viewBindingProperties[0]);
    }

    public static final class LoginFacebookBindingFactory extends Lambda<LoginFacebookBinding> implements Function1<LoginFacebookFragment, LoginFacebookBinding> {
        public LoginFacebookBindingFactory() {
            super(1);
        }

        // Binds the views; a missing one fails with its resource name.
        @Override
        public LoginFacebookBinding invoke(LoginFacebookFragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");

            View view = fragment.requireView();
            // id always holds the resource of the view being looked up, so the exception names the
            // first view that is missing.
            int id = R.id.progressBar;
            ProviderTintedProgressBar progressBar = (ProviderTintedProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.text_view_error;
                TextView textViewError = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_error);
                if (textViewError != null) {
                    id = R.id.text_view_user_code;
                    TextView textViewUserCode = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_user_code);
                    if (textViewUserCode != null) {
                        id = R.id.text_view_verification_url;
                        TextView textViewVerificationUrl = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_verification_url);
                        if (textViewVerificationUrl != null) {
                            id = R.id.view_finish_in_mobile;
                            LinearLayout viewFinishInMobile = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_finish_in_mobile);
                            if (viewFinishInMobile != null) {
                                id = R.id.view_instructions;
                                LinearLayout viewInstructions = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_instructions);
                                if (viewInstructions != null) {
                                    FrameLayout root = (FrameLayout) view;
                                    return new LoginFacebookBinding(progressBar, textViewError, textViewUserCode, textViewVerificationUrl, viewFinishInMobile, viewInstructions);
                                }
                            }
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
    }

    /**
     * Returns the fragment itself, so the view model is kept in this fragment's own ViewModelStore
     * rather than in the activity's.
     */
    public static final class LoginFacebookOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public LoginFacebookOwnerProvider(Fragment fragment) {
            super(0);

            this.fragment = fragment;
        }

        @Override
        public Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Function0 behind the lazy view model. It resolves the view model through Koin using the
     * owner's store, the fragment's default creation extras and its Koin scope, with no qualifier,
     * key or parameters, so a repeat call returns the instance already in the store.
     */
    public static final class LoginFacebookViewModelProvider extends Lambda<FacebookLoginViewModel> implements Function0<FacebookLoginViewModel> {
        public final Fragment fragment;
        public final Function0 ownerProvider;

        public LoginFacebookViewModelProvider(Fragment fragment, LoginFacebookOwnerProvider fragmentOwnerProvider) {
            super(0);

            this.fragment = fragment;
            this.ownerProvider = fragmentOwnerProvider;
        }

        @Override
        public FacebookLoginViewModel invoke() {
            ViewModelStore store = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
            Fragment owner = fragment;
            CreationExtras extras = owner.getDefaultViewModelCreationExtras();
            Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
            return (FacebookLoginViewModel) GetViewModelKt.resolveViewModel(
                    Reflection.getOrCreateKotlinClass(FacebookLoginViewModel.class),
                    store, null,
                    extras, null,
                    scope,
                    null);
        }
    }
}
