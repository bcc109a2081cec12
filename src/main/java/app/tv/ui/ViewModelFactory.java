/*
 * Resolves the ProgramGuideViewModel through Koin. It is stored in the ViewModelStore of the owner
 * the holder returns, and created with the fragment's default creation extras and Koin scope.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.ProgramGuideViewModel;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

public final class ViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final Fragment fragment;
    public final kotlin.jvm.functions.Function0 holder;

    @Override
    public final Object invoke() {
        // With FragmentHolder as the holder, the owner is the fragment itself, so repeated calls
        // while that store lives return the same view model rather than a new one.
        ViewModelStore store = ((ViewModelStoreOwner) holder.invoke()).getViewModelStore();
        Fragment fragment = this.fragment;
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgramGuideViewModel.class), store, null, extras, null, scope, null);
    }

    public ViewModelFactory(Fragment fragment, FragmentHolder holder) {
        super(0);
        this.fragment = fragment;
        this.holder = holder;
    }
}
