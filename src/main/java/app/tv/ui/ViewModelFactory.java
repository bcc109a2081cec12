package app.tv.ui;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.ProgramGuideViewModel;

public final class ViewModelFactory extends se.j_2 implements re.a_2 {

    public final Fragment fragment;
    public final re.a_2 holder;

    @Override
    public final Object r() {
        // The store comes from the holder, while the creation extras and the scope come from the
        // fragment.
        ViewModelStore store = ((ViewModelStoreOwner) holder.r()).getViewModelStore();
        Fragment fragment = this.fragment;
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        sg.b_2 scope = gf.b_2.L(fragment);
        return dg.a_2.a(se.t_2.a(ProgramGuideViewModel.class), store, extras, scope, null);
    }

    public ViewModelFactory(Fragment fragment, FragmentHolder holder) {
        super(0);
        this.fragment = fragment;
        this.holder = holder;
    }
}
