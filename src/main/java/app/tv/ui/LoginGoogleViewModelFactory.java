/*
 * Resolves the GoogleLoginViewModel from Koin for a fragment. It places the view model in the
 * ViewModelStore of whatever owner ownerProvider returns, using the fragment's default creation
 * extras and Koin scope.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;

import app.viewmodel.GoogleLoginViewModel;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

public final class LoginGoogleViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;
    public final kotlin.jvm.functions.Function0 ownerProvider;

    public LoginGoogleViewModelFactory(Fragment fragment, FragmentOwnerProvider ownerProvider) {
        super(0);
        this.fragment = fragment;
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        Fragment fragment = this.fragment;
        androidx.lifecycle.viewmodel.CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // No qualifier, key or parameters are passed, so the store keeps a single instance of this
        // class under the default key.
        return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GoogleLoginViewModel.class), store, null, extras, null, scope, null);
    }
}
