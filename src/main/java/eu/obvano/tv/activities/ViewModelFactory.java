package eu.obvano.tv.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import extensions.ExtensionsKt;

import extras.CreationExtras;

import functions.Function0;

import internal.ClassReference;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;

import resolver.ViewModelResolver;

import scope.DependencyScope;

import app.viewmodel.MultivendorProviderViewModel;

/**
 * Resolves MultivendorProviderViewModel from the activity's ViewModelStore and default creation
 * extras. Its dependencies are injected from the activity's scope.
 */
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
        DependencyScope scope = ExtensionsKt.getScope(componentActivity);
        ClassReference viewModelClass = Reflection.getOrCreateKotlinClass(MultivendorProviderViewModel.class);
        // The store is checked for null only after the scope and class lookups, just before it is
        // used.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return ViewModelResolver.resolve(viewModelClass, viewModelStore, extras, scope, null);
    }
}
