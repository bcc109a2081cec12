/*
 * Stands in as both a LifecycleOwner and a ViewModelStoreOwner outside any activity or fragment,
 * because LoaderManager.getInstance needs both. The constructor builds all state, marks the
 * lifecycle STARTED and, if notification access is granted, starts the count loader. Its coroutine
 * scope and provider functions are what NotificationCountSyncJob is launched with.
 */
package app.tv;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import app.repository.NotificationRepository;
import app.repository.SyncTask;
import app.di.AccountManagerResolver;
import app.di.SessionRepositoryResolver;

public final class NotificationLoaderOwner implements LifecycleOwner, ViewModelStoreOwner {

    public final LifecycleRegistry lifecycleRegistry;

    public final kotlin.jvm.functions.Function0<NotificationRepository> repositoryProvider;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final kotlin.jvm.functions.Function0<SyncTask> syncTaskProvider;

    public final ViewModelStore viewModelStore;

    public NotificationLoaderOwner(Context context, SessionRepositoryResolver sessionRepositoryResolver, AccountManagerResolver accountManagerResolver) {
        // Stored only as provider functions, so each resolver's value is fetched when a provider
        // is invoked, not at construction.
        this.syncTaskProvider = sessionRepositoryResolver;
        this.repositoryProvider = accountManagerResolver;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Scope on the main dispatcher, in which NotificationCountCallbacks launches the sync job
        // after each load.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        LifecycleRegistry registry = new LifecycleRegistry(this);
        // LoaderManager runs loaders only while its owner is at least STARTED, so this state must
        // be set before initLoader below.
        registry.setCurrentState(Lifecycle.State.STARTED);
        this.lifecycleRegistry = registry;
        this.viewModelStore = new ViewModelStore();
        // The notification count can only be loaded when the system grants access to notifications.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NOTIFICATIONS") == 0) {
            // Loader id 0 on this owner's own LoaderManager; without the permission no loader
            // exists and no sync job is ever launched.
            LoaderManager.getInstance(this).initLoader(0, null, new NotificationCountCallbacks(context, this));
        }
    }

    @Override // androidx.lifecycle.o0_2
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }

    @Override // androidx.lifecycle.p_2
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
