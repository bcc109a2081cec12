/*
 * Shows the program guide as a grid in a TvGuideRecyclerView, full screen or inside the player,
 * depending on the "is_in_player" argument. The constructor only sets up lazy providers: the
 * adapter and view model come from Koin, and the view model is kept in this fragment's own store.
 * onViewCreated attaches the adapter and layout manager, starts the UI binding coroutine and
 * installs the listeners. onDestroyView detaches adapter and layout manager, which outlive any
 * single view. focusedRow, focusedColumn and autoScroll hold the focus that restoreScrollPosition
 * puts back.
 */
package app.tv.ui;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.tvguide.TvGuideAdapter;

import analytics.Screen;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import databinding.FragmentTvguideBinding;

import eu.obvano.tv.presenters.tvguide.TvGuideLayoutManager;
import eu.obvano.tv.views.TvGuideRecyclerView;

import java.util.Date;

import runnables.ScrollRunnable;

import app.viewmodel.ProgramGuideViewModel;

public final class TvGuideFragment extends BaseLoginFragment {

    /**
     * Holds the viewBinding property reference that getBinding passes to the binding delegate as
     * its key.
     */
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties;

    public long lastLoadMillis;
    public long lastUpdateMillis;

    public final kotlin.Lazy adapterLazy;
    public final kotlin.Lazy channelIdLazy;
    public final kotlin.Lazy dateLazy;
    public final kotlin.Lazy inPlayerLazy;
    public final kotlin.Lazy layoutManagerLazy;

    public final kotlin.Lazy prefsLazy;

    public final LifecycleViewBindingProperty bindingDelegate;

    public final kotlin.Lazy viewModelLazy;

    /**
     * -1 means no remembered row or column; restoreScrollPosition picks its case by which of the
     * two are set.
     */
    public int focusedRow;
    public int focusedColumn;

    /**
     * When false, the next restore skips scrolling to the remembered cell and sets this back to
     * true, so only one restore is skipped.
     */
    public boolean autoScroll;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        properties[0] = new kotlin.jvm.internal.PropertyReference1Impl(TvGuideFragment.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentTvguideBinding;", 0);
        delegatedProperties = properties;
    }

    public TvGuideFragment() {
        // Synchronized lazy: the adapter is resolved from Koin once, with the in-player flag as
        // its parameter, on the first getAdapter call.
        adapterLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelResolver(this, new TvGuideArgsProvider(this)));

        final class ChannelIdProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public ChannelIdProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return TvGuideFragment.this.requireArguments().getLong("channel_id");
            }
        }
        channelIdLazy = kotlin.LazyKt.lazy(new ChannelIdProvider());

        final class DateProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public DateProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Bundle bundle = TvGuideFragment.this.requireArguments();
                // From API 33 the typed getSerializable returns null unless the value is a Date.
                // The older call is untyped, so a value of any other type is turned into null
                // here.
                if (Build.VERSION.SDK_INT >= 33) {
                    return bundle.getSerializable("date", Date.class);
                }

                Object obj = bundle.getSerializable("date");
                if (!(obj instanceof Date)) {
                    obj = null;
                }
                return obj;
            }
        }
        dateLazy = kotlin.LazyKt.lazy(new DateProvider());

        final class InPlayerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public InPlayerProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return TvGuideFragment.this.requireArguments().getBoolean("is_in_player");
            }
        }
        inPlayerLazy = kotlin.LazyKt.lazy(new InPlayerProvider());

        final class LayoutManagerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public LayoutManagerProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The layout manager receives the inverse of isInPlayer: true in the full-screen
                // guide, false in the player.
                return new TvGuideLayoutManager(TvGuideFragment.this.requireContext(), true ^ TvGuideFragment.this.isInPlayer());
            }
        }
        layoutManagerLazy = kotlin.LazyKt.lazy(new LayoutManagerProvider());
        prefsLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new PreferencesResolver(this));
        bindingDelegate = (LifecycleViewBindingProperty) by.kirich1409.viewbindingdelegate.FragmentViewBindings.viewBindingFragment(this, new BindingFactory());
        // NONE mode takes no lock, so the view model must only be read from one thread. The holder
        // makes this fragment the store owner.
        viewModelLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelFactory(this, new FragmentHolder(this)));

        focusedRow = -1;
        focusedColumn = -1;
        autoScroll = true;
    }

    public static final ProgramGuideViewModel getViewModel(TvGuideFragment fragment) {
        return (ProgramGuideViewModel) fragment.viewModelLazy.getValue();
    }

    public final ProgramGuideViewModel getViewModel() {
        return getViewModel(this);
    }

    /**
     * The channel to focus first, from the "channel_id" argument; 0 when absent.
     */
    public final long getChannelId() {
        return (Long) channelIdLazy.getValue();
    }

    /**
     * The day to show first, from the "date" argument; null means now.
     */
    public final Date getDate() {
        return (Date) dateLazy.getValue();
    }

    public final void restoreFocus() {
        restoreScrollPosition(this);
    }

    public static final void restoreScrollPosition(TvGuideFragment fragment) {
        int row = fragment.focusedRow;
        // There are three cases: a remembered cell, a remembered row only, or nothing remembered,
        // which falls back to the currently focused child.
        if (row != -1 && fragment.focusedColumn != -1) {
            if (fragment.autoScroll) {
                fragment.getBinding().recyclerView.scrollToCell(fragment.focusedRow, fragment.focusedColumn);
            } else {
                fragment.autoScroll = true;
            }

            // The follow-up task is queued to run later on the UI thread instead of running now.
            fragment.getBinding().recyclerView.post(new TvGuideRunnable(fragment, 0));
        } else if (row != -1) {
            fragment.getAdapter().getClass();
            // Scrolls to three rows above the remembered one, so row 10 gives 7; rows below 3 are
            // passed on as negative values.
            int firstRow = row - 3;
            fragment.getBinding().recyclerView.scrollToProgramAtTime(firstRow);
            fragment.getBinding().recyclerView.post(new ScrollRunnable(firstRow, 3, fragment));
        } else {
            TvGuideRecyclerView recyclerView = fragment.getBinding().recyclerView;
            if (recyclerView.getAdapter() != null) {
                View focusedChild = recyclerView.getFocusedChild();
                if (focusedChild == null) {
                    // With no focused child the guide goes to offset 0; otherwise it goes to three
                    // rows above the focused child's row, as in the row-only case.
                    recyclerView.scrollToProgramAtTime(0);
                } else {
                    TvGuideRecyclerView.LayoutParams programParams = (TvGuideRecyclerView.LayoutParams) focusedChild.getLayoutParams();
                    int focusedRow = programParams.row;
                    recyclerView.getAdapter().getClass();
                    recyclerView.scrollToProgramAtTime(focusedRow - 3);
                }
            }
            fragment.getBinding().recyclerView.post(new TvGuideRunnable(fragment, 1));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tvguide, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        TvGuideRecyclerView recyclerView = getBinding().recyclerView;
        // Detaches the adapter and layout manager from the old view. Both are held by lazies on
        // the fragment and are attached to the next view in onViewCreated.
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // In the player, records in preferences that the guide has been opened; apply writes
        // asynchronously.
        if (isInPlayer()) {
            ((SharedPreferences) prefsLazy.getValue()).edit().putBoolean("tv_tv_guide_opened", true).apply();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (isInPlayer()) {
            // Inside the player, the root gets horizontal and vertical padding from dimension
            // resources and a transparent background.
            int margin = getResources().getDimensionPixelSize(R.dimen.tv_guide_in_tv_margin_horizontal);
            int verticalMargin = getResources().getDimensionPixelSize(R.dimen.tv_guide_in_tv_margin_vertical);
            getBinding().root.setPaddingRelative(margin, verticalMargin, margin, verticalMargin);
            view.setBackgroundResource(R.color.background_transparent);
        }

        TvGuideRecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager((TvGuideLayoutManager) layoutManagerLazy.getValue());
        requireContext();
        recyclerView.addItemDecoration(new TvGuideRecyclerView.GuideItemDecoration());

        // Starts BindUi on the scope built from the view lifecycle owner, with the default start
        // mode and no extra context.
        kotlinx.coroutines.BuildersKt.launch(i7.a_2.v(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BindUi(this, null));
        // Both callbacks are set again for every new view, giving the adapter and the layout
        // manager a link back to this fragment.
        getAdapter().placeholderHandler = new FragmentListener(this, 7);
        ((TvGuideLayoutManager) layoutManagerLazy.getValue()).edgeListener = new TvGuideScrollListener(this);

        getBinding().root.setOnChildFocusListener(new BrowseFocusListener(this));
        getBinding().root.setOnKeyInterceptListener(new KeyEventDispatcher(this, 5));
    }

    @Override
    public final Screen getScreen() {
        // The analytics screen depends on the mode: the player tv guide menu inside the player,
        // the tv guide otherwise.
        return isInPlayer() ? Screen.PlayerTvGuideMenu.INSTANCE : Screen.TvGuide.INSTANCE;
    }

    public final TvGuideAdapter getAdapter() {
        return (TvGuideAdapter) adapterLazy.getValue();
    }

    /** The view binding (getBinding), under the name the guide's scroll task reads it by. */
    public final FragmentTvguideBinding getViewBinding() {
        return getBinding();
    }

    public final FragmentTvguideBinding getBinding() {
        // The delegate builds the binding with BindingFactory, which throws if the fragment has no
        // view or if a required child view is missing.
        return (FragmentTvguideBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    public final boolean isInPlayer() {
        // Read from the "is_in_player" argument once; false when the key is absent.
        return (Boolean) inPlayerLazy.getValue();
    }
}
