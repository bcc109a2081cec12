package app.tv.ui;

import android.os.Bundle;
import android.view.View;

import ext.Extensions;
import fragments.FragmentResults;
import internal.Intrinsics;
import lazyinit.LazyKt;
import util.Lazy;

public final class ViewModelBoundFragment extends PreferencesFragment {
   
    public final Lazy viewModel;
    
    public ViewModelBoundFragment() {
        final FragmentProvider fragment = new FragmentProvider(this);
        // The view model is resolved on first use, against this fragment's own store.
        viewModel = LazyKt.lazy(3, new ViewModelInitializer(this, fragment));
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Collection runs in the view's lifecycle scope. It ends with the view and starts again in
        // onViewCreated.
        Extensions.launch(FragmentResults.getLifecycleScope(getViewLifecycleOwner()), null, 0, new ViewModelCollectBlock(this, null), 3);
    }
    
}
