/*
 * Preferences screen backed by a CodecListViewModel, which is resolved lazily through
 * ViewModelInitializer with this fragment as the store owner. Once the view exists, it launches
 * ViewModelCollectBlock in the view lifecycle's scope, so that coroutine is cancelled when the
 * view is destroyed.
 */
package app.tv.ui;

import android.os.Bundle;
import android.view.View;

import internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwnerKt;
import app.viewmodel.CodecListViewModel;

public final class ViewModelBoundFragment extends PreferencesFragment {
   
    public final Lazy<CodecListViewModel> viewModel;
    
    public ViewModelBoundFragment() {
        final FragmentProvider fragment = new FragmentProvider(this);
        // NONE skips synchronization, so the lazy value must be read from one thread only.
        viewModel = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, fragment));
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelCollectBlock(this, null));
    }
    
}
