/*
 * Hosts the provider-selection flow around a navigation host fragment whose graph is set in
 * onCreate. The view binding and view model are both produced on first access by delegates created
 * in the constructor. onCreate launches three coroutines on the activity's lifecycle scope to tie
 * the view model to the screen. Fragments inside the host report user choices as fragment results,
 * which are routed to MultivendorResultListener objects told apart by an index from 0 to 7.
 */
package eu.obvano.tv.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.bindings.BindUiContinuation;
import app.bindings.MultivendorResultListener;
import app.bindings.ProviderBindContinuation;
import app.bindings.ProviderHandOnContinuation;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import by.kirich1409.viewbindingdelegate.ActivityViewBindings;

import databinding.ActivityMultivendorProviderBinding;


import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.LazyKt;

import wd.NavigationGraphFactory;

import androidx.navigation.NavController;

import kotlin.reflect.KProperty;


import kotlin.Lazy;

import app.viewmodel.MultivendorProviderViewModel;
import app.viewmodel.ProviderUiState;
import androidx.lifecycle.LifecycleOwnerKt;

public final class MultivendorProviderActivity extends FragmentActivity {
    /**
     * Kotlin property metadata that the binding delegate receives; its single entry describes
     * viewBinding.
     */
    public static final KProperty<Object>[] delegatedProperties;

    public ProviderUiState navigator;

    private final Lazy viewModel;

    private final ViewBindingProperty viewBinding;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(MultivendorProviderActivity.class,
                "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/ActivityMultivendorProviderBinding;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public MultivendorProviderActivity() {
        BindingFactory bindingFactory = new BindingFactory();
        // BindingFactory only runs on first read and needs the content views to exist, so the
        // binding must not be read before setContentView in onCreate.
        this.viewBinding = ActivityViewBindings.viewBindingActivity(this, bindingFactory);
        // NONE mode does no locking, so the view model must only be fetched from one thread.
        this.viewModel = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelFactory(this));
    }

    /** The views of the screen, bound on first read (index 0 of delegatedProperties). */
    public final ActivityMultivendorProviderBinding getViewBinding() {
        return (ActivityMultivendorProviderBinding) this.viewBinding.getValue(this, delegatedProperties[0]);
    }

    /**
     * The first call resolves the view model through ViewModelFactory; later calls return that
     * same object.
     */
    public final MultivendorProviderViewModel getViewModel() {
        return (MultivendorProviderViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be in place before the nav host lookup below and before the binding is
        // first read.
        setContentView(R.layout.activity_multivendor_provider);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container_view);
        if (fragment != null) {
            // If the container holds some other fragment, the graph is simply not set.
            NavHostFragment navHostFragment = fragment instanceof NavHostFragment ? (NavHostFragment) fragment : null;
            if (navHostFragment != null) {
                NavController navController = navHostFragment.getNavController();
                // The graph is built from this controller and installed with no start-destination
                // arguments.
                navController.setGraph(NavigationGraphFactory.createNavGraph(navController, null), null);
            }
        }
        // All three coroutines are scheduled at once on the lifecycle scope and are cancelled when
        // the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BindUiContinuation(this, null));
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProviderBindContinuation(this, null));
        // Once a provider is selected, the user is handed on to the app.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProviderHandOnContinuation(this, null));
        KProperty<Object> property = delegatedProperties[0];
        // Results from the fragments inside the navigation host arrive on its child fragment manager.
        FragmentManager manager = ((NavHostFragment) ((ActivityMultivendorProviderBinding) this.viewBinding.getValue(this, property)).navHostFragmentContainerView.getFragment()).getChildFragmentManager();
        // With this activity as lifecycle owner, results are delivered only while it is at least
        // started, and the listeners are removed on destroy. The integer chooses the action of the
        // shared listener class, so each request key must keep its index.
        manager.setFragmentResultListener("AccountFragment.onNavigateToLogin", this, new MultivendorResultListener(this, 0));
        manager.setFragmentResultListener("ExitConfirmationFragment.onExitConfirmed", this, new MultivendorResultListener(this, 1));
        manager.setFragmentResultListener("IncorrectDateTimeFragment.onSkip", this, new MultivendorResultListener(this, 2));
        manager.setFragmentResultListener("IncorrectDateTimeFragment.onTryAgain", this, new MultivendorResultListener(this, 3));
        manager.setFragmentResultListener("NoInternetFragment.onSkip", this, new MultivendorResultListener(this, 4));
        manager.setFragmentResultListener("NoInternetFragment.onTryAgain", this, new MultivendorResultListener(this, 5));
        manager.setFragmentResultListener("SessionErrorFragment.onSkip", this, new MultivendorResultListener(this, 6));
        manager.setFragmentResultListener("SessionErrorFragment.onTryAgain", this, new MultivendorResultListener(this, 7));
    }
}
