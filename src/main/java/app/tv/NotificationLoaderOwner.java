package app.tv;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Modifier;

import app.repository.NotificationRepository;
import app.repository.SyncTask;
import app.di.AccountManagerResolver;
import app.di.SessionRepositoryResolver;

/**
 * Supplies its own lifecycle and view-model store and passes itself to l1.a_2.a, so the count
 * loader is bound to this object.
 */
public final class NotificationLoaderOwner implements androidx.lifecycle.p_2, androidx.lifecycle.o0_2 {

    public final androidx.lifecycle.q_2 lifecycleRegistry;

    public final re.a_2<NotificationRepository> repositoryProvider;

    public final kotlinx.coroutines.internal.d scope;

    public final re.a_2<SyncTask> syncTaskProvider;

    public final androidx.lifecycle.n0_2 viewModelStore;

    public NotificationLoaderOwner(Context context, SessionRepositoryResolver sessionRepositoryResolver, AccountManagerResolver accountManagerResolver) {
        this.syncTaskProvider = sessionRepositoryResolver;
        this.repositoryProvider = accountManagerResolver;
        kotlinx.coroutines.scheduling.c_2 dispatcher = kotlinx.coroutines.l0_2.a;
        this.scope = gf.b_2.h(kotlinx.coroutines.internal.l_2.a);
        androidx.lifecycle.q_2 registry = new androidx.lifecycle.q_2(this);
        // The registry is set to STARTED at construction and nothing here moves it on, so the
        // observer below attaches to an owner already in that state.
        registry.h(androidx.lifecycle.j_2.b_2.STARTED);
        this.lifecycleRegistry = registry;
        this.viewModelStore = new androidx.lifecycle.n0_2();
        // The notification count can only be loaded when the system grants access to notifications.
        if (a0.b_2.a(context, "android.permission.ACCESS_NOTIFICATIONS") == 0) {
            l1.b_2 loaderManager = l1.a_2.a(this);
            NotificationCountCallbacks notificationCountCallbacks = new NotificationCountCallbacks(context, this);
            l1.b_2.c_2 loaderViewModel = loaderManager.b;
            // Blocks re-entry while a loader is being created. The flag is set below and cleared
            // in finally, so a failing createCountLoader does not leave it set.
            if (loaderViewModel.e) {
                throw new IllegalStateException("Called while creating a loader");
            }
            // When the permission is granted, the constructor must run on the main thread or this
            // throws.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("initLoader must be called on the main thread");
            }
            p.h_2<l1.b_2.a_2> loaders = loaderViewModel.d;
            // Loader id 0 is fixed. If an entry already exists it is reused, and only the
            // callbacks observer is swapped.
            l1.b_2.a_2 loaderInfo = (l1.b_2.a_2) loaders.e(0, null);
            androidx.lifecycle.p_2 lifecycleOwner = loaderManager.a;
            if (loaderInfo == null) {
                l1.b_2.a_2 newLoaderInfo;
                try {
                    loaderViewModel.e = true;
                    m1.b_2 countLoader = notificationCountCallbacks.createCountLoader();
                    if (m1.b_2.class.isMemberClass() && !Modifier.isStatic(m1.b_2.class.getModifiers())) {
                        throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: " + countLoader);
                    }
                    newLoaderInfo = new l1.b_2.a_2<>(countLoader);
                    loaders.f(0, newLoaderInfo);
                } finally {
                    loaderViewModel.e = false;
                }
                l1.b_2.b_3 observer = new l1.b_2.b_3<>(newLoaderInfo.n, notificationCountCallbacks);
                // The new observer is attached before the previous one is removed, then stored so
                // the next swap can remove it.
                newLoaderInfo.d(lifecycleOwner, observer);
                l1.b_2.b_3 previousObserver = newLoaderInfo.p;
                if (previousObserver != null) {
                    newLoaderInfo.h(previousObserver);
                }
                newLoaderInfo.o = lifecycleOwner;
                newLoaderInfo.p = observer;
            } else {
                l1.b_2.b_3 observer = new l1.b_2.b_3<>(loaderInfo.n, notificationCountCallbacks);
                loaderInfo.d(lifecycleOwner, observer);
                l1.b_2.b_3 previousObserver = loaderInfo.p;
                if (previousObserver != null) {
                    loaderInfo.h(previousObserver);
                }
                loaderInfo.o = lifecycleOwner;
                loaderInfo.p = observer;
            }
        }
    }

    @Override // androidx.lifecycle.o0_2
    public final androidx.lifecycle.n0_2 j() {
        return this.viewModelStore;
    }

    @Override // androidx.lifecycle.p_2
    public final androidx.lifecycle.j_2 a() {
        return this.lifecycleRegistry;
    }
}
