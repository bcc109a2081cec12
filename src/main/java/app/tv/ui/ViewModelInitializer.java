/*
 * Resolves a CodecListViewModel through Koin. The ViewModelStore comes from the supplied owner,
 * while creation extras and the Koin scope come from the fragment. In ViewModelBoundFragment both
 * refer to the same fragment, so the model lives in that fragment's store. A fragment's store can
 * be read only while it is attached, so the lazy value must not be read earlier.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.CodecListViewModel;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import functions.Function0;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.GetViewModelKt;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 provider;
    
    public ViewModelInitializer(Fragment fragment, FragmentProvider provider) {
        super(0);
        this.fragment = fragment;
        this.provider = provider;
    }
    
    @Override
    public final Object invoke() {
        // The cast requires the supplier to return a ViewModelStoreOwner; any other object raises
        // a ClassCastException here.
        ViewModelStore viewModelstore = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
        Fragment p = this.fragment;
        CreationExtras extras = p.getDefaultViewModelCreationExtras();
        Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(p);
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CodecListViewModel.class), viewModelstore, null, extras, null, koinScope, null);
    }
}
