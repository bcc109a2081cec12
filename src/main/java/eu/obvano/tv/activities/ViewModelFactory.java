/*
 * Supplies the MultivendorProviderViewModel for an activity by asking Koin to resolve it.
 * Resolution uses the activity's own ViewModelStore, its default creation extras and its Koin
 * scope. The store belongs to the activity, so repeated calls for the same activity get the
 * instance already held there.
 */
package eu.obvano.tv.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import functions.Function0;

import kotlin.reflect.KClass;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;

import org.koin.core.scope.Scope;

import app.viewmodel.MultivendorProviderViewModel;

public final class ViewModelFactory extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactory(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        CreationExtras extras = componentActivity.getDefaultViewModelCreationExtras();
        // The activity's Koin scope is used so definitions scoped to it can be injected into the
        // view model.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(componentActivity);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MultivendorProviderViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The null arguments leave the optional key, qualifier and parameters unset, so the
        // default definition with no extra arguments is resolved.
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, extras, null, scope, null);
    }
}
