/*
 * Player screen that shows a single Leanback playback-controls row for a PlayerSession and binds
 * it to the session and a PlayerViewModel. The session must be set before onViewCreated, and the
 * view-model bindings start only if a view model is set by then. onViewCreated hooks the player's
 * track selector to this fragment, wraps the player adapter in a new controls glue, fills the rows
 * adapter, starts the binding coroutines and registers click and selection listeners.
 * onDestroyView undoes this by clearing the glue, the action handler, the track selector and both
 * references, so a recreated view needs them set again. The date formats and presenter lookups are
 * lazy and built once per fragment.
 */
package eu.obvano.tv.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ListRow;

import app.tv.PresenterDiffAdapter;
import app.tv.RowDiffCallback;

import eu.obvano.player.Player;
import eu.obvano.player.PlayerSession;

import app.player.youtube.BasePlayerAdapter;
import app.player.youtube.MainFragmentGlue;
import app.player.youtube.StreamItemPriority;
import app.player.youtube.WrappedPlayerAdapter;

import app.presenters.DetailPresenter;
import app.presenters.PaddedListRowPresenter;
import app.presenters.SingleItemRowPresenter;

import app.model.rows.SingleItemRow;

import app.tv.ui.ClickActionHandler;
import app.tv.ui.ClickDispatcher;
import app.tv.ui.FragmentItemListener;
import app.tv.ui.FragmentListener;
import app.tv.ui.PlaybackBindChannelLogoCoroutine;
import app.tv.ui.PlaybackBindControllerLambda;
import app.tv.ui.PlaybackBindOverlayLambda;
import app.tv.ui.PlaybackBindViewModelContinuation;
import app.tv.ui.PlaybackBindViewModelCoroutine;
import app.tv.ui.TvPlayerFragment;

import app.viewmodel.PlayerViewModel;

import java.util.LinkedHashMap;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.navigation.NavController;

public final class PlaybackFragment extends TvPlayerFragment {

  /**
   * Flag value passed to the ad info button's ClickActionHandler.
   */
  public static final int defaultFlags = 0;

  /**
   * Built on first read, and that read uses playbackAdapter, so the first read must come after
   * onViewCreated assigns it. Later views reuse this same adapter.
   */
  public final kotlin.Lazy<PresenterDiffAdapter> rowsAdapterLazy;
  /**
   * Shared with the SingleItemRowPresenter. Its action handler is set only between onViewCreated
   * and onDestroyView.
   */
  public final DetailPresenter playbackHandler = new DetailPresenter();
  public NavController navController;
  // The player screen's listener, set by the screen once this fragment is found.
  public app.tv.ui.PlaybackFragmentListener eventsListener;
  public java.util.Map rowCache;
  // Row id to item position, restored once per row by the row-selection listener (kind 4).
  public java.util.Map savedPositions;
  public PlayerViewModel dataSource;
  /**
   * Must be non-null when the view is created, because onViewCreated dereferences its player
   * adapter without a null branch.
   */
  public PlayerSession player;
  public StreamItemPriority<BasePlayerAdapter<?>> playbackAdapter;
  public coil.request.Disposable playbackStateStore;
  /**
   * Synchronized lazy that resolves the PresenterMap through ServiceProvider, once per fragment.
   */
  public final kotlin.Lazy<androidx.leanback.widget.PresenterSelector> settingsRepo;
  public final kotlin.Lazy<java.text.DateFormat> dateFormat;
  /**
   * Needs a context on first read, since requireContext throws when the fragment is detached.
   */
  public final kotlin.Lazy<java.text.DateFormat> timeFormat;

  public PlaybackFragment() {
    final class RowsAdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      RowsAdapterFactory() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ClassPresenterSelector presenterRowsAdapter = new ClassPresenterSelector();
        Object playbackRowPresenter = AndroidKoinScopeExtKt.getKoinScope(PlaybackFragment.this).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaddedListRowPresenter.class), null, null);
        PaddedListRowPresenter playbackPresenter = (PaddedListRowPresenter) playbackRowPresenter;
        // Removing the header presenter makes list rows draw without a header.
        playbackPresenter.setHeaderPresenter(null);
        presenterRowsAdapter.addClassPresenter(ListRow.class, playbackPresenter);

        StreamItemPriority<BasePlayerAdapter<?>> playbackAdapter = PlaybackFragment.this.playbackAdapter;
        se.i_2.c(playbackAdapter);
        // This mapping uses the glue that is current at build time; onViewCreated re-registers it
        // for each new glue.
        presenterRowsAdapter.addClassPresenter(PlaybackControlsRow.class, playbackAdapter.getPlaybackRowPresenter());
        presenterRowsAdapter.addClassPresenter(SingleItemRow.class, new SingleItemRowPresenter(playbackHandler));
        return new PresenterDiffAdapter<>(presenterRowsAdapter, RowDiffCallback.INSTANCE);
      }
    }
    rowsAdapterLazy = kotlin.LazyKt.lazy(new RowsAdapterFactory());
    settingsRepo = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this));
    dateFormat = kotlin.LazyKt.lazy(DateFormatFactory.instance);
    final class TimeFormatFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      TimeFormatFactory() {
        super(0);
      }

      @Override
      public final Object invoke() {
        java.text.DateFormat timeFormat =
          android.text.format.DateFormat.getTimeFormat(PlaybackFragment.this.requireContext());
        se.i_2.e(timeFormat, "getTimeFormat(context)");
        return timeFormat;
      }
    }
    timeFormat = kotlin.LazyKt.lazy(new TimeFormatFactory());
  }

  @Override
  public final void onSetUserVisibleHint(boolean isVisibleToUser) {
    boolean z = false;
    // The overlay is enabled only while visible and the player is not ready. Visible with no
    // session gives true, visible with a ready adapter gives false, and hidden always gives false.
    if (isVisibleToUser) {
      PlayerSession player = this.player;
      Player adapter;
      z = !(player != null && (adapter = player.playerAdapter) != null && adapter.isReady());
    }
    this.setOverlayEnabled(z);
  }

  /**
   * The controls glue under the name the state binding uses.
   */
  public final StreamItemPriority<BasePlayerAdapter<?>> getGlue() {
    return playbackAdapter;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();

    playbackHandler.actionHandler = null;
    playbackAdapter = null;

    PlayerSession player = this.player;
    if (player != null) {
      Player adapter = player.playerAdapter;
      if (adapter != null) {
        // Detaches this fragment as track selector, undoing the hookup in onViewCreated, so the
        // player no longer refers to a fragment whose view is gone.
        adapter.setTrackSelector(null);
      }
    }

    // With both cleared, the next onViewCreated fails unless the session is assigned again.
    this.player = null;
    this.dataSource = null;
  }

  @Override
  public final void updateDescriptionVisibility() {
    PlayerSession player = this.player;
    String title;
    if (player != null) {
      Player adapter = player.playerAdapter;
      if (adapter != null) {
        title = adapter.getTitle();
      } else {
        title = null;
      }
    } else {
      title = null;
    }
    // A null, empty or whitespace-only title hides the ad info button entirely (GONE). For
    // example, a title of "  " hides it.
    getAdInfoButton().setVisibility(title != null && !kotlin.text.StringsKt.isBlank(title) ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void onStartWithFocus() {
    super.onStartWithFocus();
    // Below API 26, focus is moved to the ad view group explicitly after the default start.
    if (Build.VERSION.SDK_INT < 26) {
      getAdViewGroup().requestFocus();
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    se.i_2.f(view, "view");

    super.onViewCreated(view, savedInstanceState);

    PlayerSession player = this.player;
    se.i_2.c(player);
    player.playerAdapter.setTrackSelector(this);

    PlayerSession player2 = this.player;
    se.i_2.c(player2);
    // A new glue is made for each view, wrapping the session's current player adapter.
    StreamItemPriority<BasePlayerAdapter<?>> controllerStreamAdapter = new StreamItemPriority<>(requireContext(), new WrappedPlayerAdapter(player2.playerAdapter));
    // update playbackAdapter with new controllerStreamAdapter
    playbackAdapter = controllerStreamAdapter;
    playbackAdapter.setHost(new MainFragmentGlue(this));
    PresenterDiffAdapter rowsAdapter = (PresenterDiffAdapter) rowsAdapterLazy.getValue();
    ((ClassPresenterSelector) rowsAdapter.getPresenterSelector()).addClassPresenter(PlaybackControlsRow.class, playbackAdapter.getPlaybackRowPresenter());
    StreamItemPriority<BasePlayerAdapter<?>> streamAdapter = playbackAdapter;
    se.i_2.c(streamAdapter);
    // The list holds only the glue's controls row.
    rowsAdapter.submitList(kotlin.collections.CollectionsKt.listOf(streamAdapter.getControlsRow()), null);
    setAdapter((PresenterDiffAdapter) rowsAdapterLazy.getValue());

    PlayerSession session = this.player;
    // The controller and overlay bindings start only when a session is set, and they are tied to
    // the view lifecycle owner.
    if (session != null) {
      kotlinx.coroutines.BuildersKt.launch(i7.a_2.v(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaybackBindControllerLambda(session, this, null));
      kotlinx.coroutines.BuildersKt.launch(i7.a_2.v(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaybackBindOverlayLambda(session, this, null));
    }

    PlayerViewModel viewModel = this.dataSource;
    // The three view-model bindings likewise start only when a view model is set.
    if (viewModel != null) {
      kotlinx.coroutines.BuildersKt.launch(i7.a_2.v(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaybackBindViewModelCoroutine(this, viewModel, null));
      kotlinx.coroutines.BuildersKt.launch(i7.a_2.v(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaybackBindChannelLogoCoroutine(this, viewModel, null));
      kotlinx.coroutines.BuildersKt.launch(i7.a_2.v(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaybackBindViewModelContinuation(this, viewModel, null));
    }

    // initialize the playback handler
    FragmentListener
      listener = new FragmentListener(this, 4);
    // Clicks from the single-item presenter reach this listener until onDestroyView clears it.
    playbackHandler.actionHandler = listener;

    // setup listeners
    ClickDispatcher rowClickListener = new ClickDispatcher(7, this);
    rowListeners.add(rowClickListener);

    FragmentItemListener
      itemSelectListener = new FragmentItemListener(4, this);
    itemListeners.add(itemSelectListener);

    // setup ad info button
    getAdInfoButton().setOnClickListener(new ClickActionHandler(this, defaultFlags));
  }
}
