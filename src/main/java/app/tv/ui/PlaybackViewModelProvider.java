/*
 * Resolves a PlayerViewModel through Koin into the ViewModelStore of the owner that ownerProducer
 * returns. Here that owner is the fragment itself, so the instance lives as long as that fragment
 * and is not shared with the activity.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import app.viewmodel.PlayerViewModel;
import org.koin.androidx.viewmodel.GetViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PlaybackViewModelProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;
    public final Fragment $this_viewModel;

    public PlaybackViewModelProvider(Fragment fragment, SelfFragmentProvider ownerProducer) {
        super(0);
        this.$this_viewModel = fragment;
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.$ownerProducer.invoke()).getViewModelStore();
        Fragment fragment = this.$this_viewModel;
        CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // No key, qualifier or parameters are passed, so the default PlayerViewModel definition is
        // used; the extras and scope come from the fragment.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
    }
}
