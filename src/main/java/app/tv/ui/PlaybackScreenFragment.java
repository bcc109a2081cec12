/*
 * Hosts the full-screen player: it restores or reads which item to play, obtains a PlayerSession
 * from Koin once the view exists, and connects that session to the nested PlaybackFragment, a
 * nested navigation host and the back button. onViewCreated must run before onStart, onStop or
 * onDestroyView, because they read playerController and throw if it is unset. onStart resumes or
 * starts playback and arms an inactivity timeout on a main-looper handler, and onStop resets the
 * session and clears that handler's pending work. Three preference flags for opened screens decide
 * whether hints are pending, and that in turn sets autoStartPlayback.
 */
package app.tv.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.preference.PreferenceManager;

import app.player.youtube.WrappedPlayerAdapter;
import analytics.ProfileStore;
import analytics.Screen;
import analytics.SignalHub;
import br.darkflix.darkflixplus.tv.R;
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;
import databinding.FragmentPlayerBinding;
import graph.NavGraphs;
import timber.log.Timber;
import app.model.ItemType;
import eu.obvano.data.model.PlayerType;
import navigation.NavUtils;
import app.tv.AppFragmentFactory;
import app.tv.RetryScheduler;
import kotlin.LazyKt;
import app.viewmodel.AppViewModel;
import app.viewmodel.LoginState;
import app.viewmodel.PlaybackSourceKt;
import app.viewmodel.PlayerViewModel;

import eu.obvano.data.model.Profile;
import eu.obvano.data.model.Vendor;
import eu.obvano.player.Player;
import eu.obvano.player.PlayerSession;
import eu.obvano.player.PlayerState;
import eu.obvano.tv.fragments.PlaybackFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

public final class PlaybackScreenFragment extends BaseLoginFragment {
    /**
     * Holds the property reference for viewBinding; getBinding passes element 0 of this array to
     * the binding delegate.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public final NavigationFocusListener focusSearchListener = new NavigationFocusListener(this);
    /**
     * Lazily creates one main-looper Handler, which is used for the playback timeout and cleared
     * in onStop.
     */
    public final Lazy mainHandlerLazy$delegate;
    /**
     * Nested navigation controller set in onViewCreated; PlayerCallbacks and the back handler read
     * it and throw if it is still unset.
     */
    public NavController navController;
    public final PlayerCallbacks playerCallbacks;
    public PlaybackFragment playbackFragment;
    public final DeferredUiRunnable playbackStopRunnable = new DeferredUiRunnable(this, 0);
    public final DeferredUiRunnable playbackTimeoutRunnable;
    /**
     * Inactivity timeout in milliseconds, resolved in onViewCreated; a value of zero or less means
     * schedulePlaybackTimeout arms nothing.
     */
    public long playbackTimeoutMillis;
    /**
     * Set in onViewCreated from Koin; every lifecycle method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    public PlayerSession playerController;
    public final Lazy preferencesLazy;
    public final Lazy profileRepositoryLazy;
    public final Lazy<SignalHub> settingsServiceLazy;
    /**
     * itemType, itemId, date and lastPositionBeforeStop are restored from saved state in onCreate,
     * and onStart uses them to restart the same item after the fragment is recreated.
     */
    public ItemType itemType;
    public Long itemId;
    public Date date;
    public Long lastPositionBeforeStop;
    public boolean firstLaunch;
    /**
     * Derived in onCreate from the item type and whether hints are pending, and forced to true in
     * onStart when pending hints are hidden for the greeting.
     */
    public boolean autoStartPlayback;
    /**
     * PlayerViewModel from this fragment's own ViewModelStore, handed to PlaybackFragment as its
     * data source.
     */
    public final Lazy playbackViewModelLazy;
    /**
     * AppViewModel from the activity's ViewModelStore, read in onViewCreated to get the logged-in
     * vendor.
     */
    public final Lazy vendorConfigLazy;
    /**
     * RetryScheduler built on first use with an RcuNumberListener; its delay comes from the
     * vendor, and its handler is cleared in onStop.
     */
    public final Lazy timerHandlerLazy;
    public final LifecycleViewBindingProperty viewBinding$delegate;

    static {
        PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(PlaybackScreenFragment.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentPlayerBinding;", 0);
        $$delegatedProperties = new KProperty[]{viewBindingProperty};
    }

    // The delegated properties under the name the number-entry listener reads them by.
    public static final KProperty<Object>[] viewBindingProperties = $$delegatedProperties;

    // The same table under the name the deferred UI runnable reads it by.
    public static final KProperty<Object>[] delegatedProperties = $$delegatedProperties;

    public PlaybackScreenFragment() {
        final class RetrySchedulerFactory extends Lambda implements Function0 {
            RetrySchedulerFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                RetryScheduler scheduler = new RetryScheduler(0);
                scheduler.listener = new RcuNumberListener(PlaybackScreenFragment.this);
                return scheduler;
            }
        }
        this.timerHandlerLazy = kotlin.LazyKt.lazy(new RetrySchedulerFactory());
        this.playerCallbacks = new PlayerCallbacks(this);
        this.playbackTimeoutRunnable = new DeferredUiRunnable(this, 1);
        // Both view-model lazies use mode NONE, so they must only be touched from the main thread;
        // the Koin injections below use SYNCHRONIZED instead.
        this.vendorConfigLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new PlaybackViewModelFactory(this, new RequireActivityProvider(this)));
        this.mainHandlerLazy$delegate = kotlin.LazyKt.lazy(MainHandlerFactory.INSTANCE);
        this.settingsServiceLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new SettingsServiceProvider(this));
        this.profileRepositoryLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ProfileRepositoryProvider(this));
        this.preferencesLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new SharedPreferencesProvider(this));
        // The delegate creates the binding through PlaybackBindingFactory from the inflated view
        // the first time getBinding is called.
        this.viewBinding$delegate = (LifecycleViewBindingProperty) FragmentViewBindings.viewBindingFragment(this, new PlaybackBindingFactory());
        this.playbackViewModelLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new PlaybackViewModelProvider(this, new SelfFragmentProvider(this)));
        this.firstLaunch = true;
    }

    public final void schedulePlaybackTimeout() {
        Handler handler = this.getPlaybackTimerHandler();
        DeferredUiRunnable timeoutRunnable = this.playbackTimeoutRunnable;
        // Removing any pending timeout first makes each call restart the countdown rather than
        // stack runnables.
        handler.removeCallbacks(timeoutRunnable);
        long timeout = this.playbackTimeoutMillis;
        // With a timeout of 0 the call only cancels. With 1,800,000 ms it posts the runnable half
        // an hour later.
        if(timeout > 0L) {
            Timber.d("scheduling playback timeout in %s ms", timeout);
            this.getPlaybackTimerHandler().postDelayed(timeoutRunnable, this.playbackTimeoutMillis);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 for a missing key, so any non-positive ID counts as absent;
        // with no saved state the value stays null.
        Long l = null;
        if(savedInstanceState != null) {
            l = Long.valueOf(savedInstanceState.getLong("item_id"));
            if(l.longValue() <= 0) {
                l = null;
            }
        }

        this.itemId = l;
        ItemType itemType = null;
        if(savedInstanceState != null) {
            String savedData = savedInstanceState.getString("item_type");
            if(savedData != null) {
                itemType = ItemType.valueOf(savedData);
            }
        }

        this.itemType = itemType;
        Date date = null;
        if(savedInstanceState != null) {
            // From API 33 the typed getSerializable is used; older releases read the untyped value
            // and discard anything that is not a Date.
            if(Build.VERSION.SDK_INT >= 33) {
                date = (Date)savedInstanceState.getSerializable("date", Date.class);
            }
            else {
                Serializable savedDate = savedInstanceState.getSerializable("date");
                if(!(savedDate instanceof Date)) {
                    savedDate = null;
                }

                date = (Date)savedDate;
            }
        }

        this.date = date;
        if(savedInstanceState != null) {
            // Applies the same rule that 0 means absent: onSaveInstanceState writes 0 when there
            // is no resume position, and this turns it back into null.
            l = Long.valueOf(savedInstanceState.getLong("last_position_before_stop"));
            if(l.longValue() <= 0) {
                l = null;
            }
        }

        this.lastPositionBeforeStop = l;
        // Hints stay pending until the channels, events and TV guide have all been opened once.
        SharedPreferences preferences = (SharedPreferences)this.preferencesLazy.getValue();
        // The back handler sets all three flags together once it dismisses shown hints, and that
        // makes hintsPending false on later launches.
        boolean hintsPending = !(preferences.getBoolean("tv_channels_opened", false)
                && ((SharedPreferences)this.preferencesLazy.getValue()).getBoolean("tv_events_opened", false)
                && ((SharedPreferences)this.preferencesLazy.getValue()).getBoolean("tv_tv_guide_opened", false));

        ItemType savedItemType = this.itemType;
        // Without a saved type, or once hints are done, the type comes from the arguments; only a
        // restored item with hints still pending uses the saved type. For example, with hints
        // pending, a restored Channel gives true and a restored VOD gives false.
        if(!hintsPending || savedItemType == null) {
            boolean autoStart = false;
            String value = this.requireArguments().getString("item_type");
            // item_type is required in the arguments; checkNotNull throws if it is missing.
            Intrinsics.checkNotNull(value);
            ItemType argumentItemType = null;
            // Each case compares the string's hash code and then confirms it with equals, mapping
            // the literals tv, vod and recording to item types.
            switch(value.hashCode()) {
                case 3714: {
                    if(value.equals("tv")) {
                        argumentItemType = ItemType.Channel;
                    }

                    break;
                }
                case 116939: {
                    if(value.equals("vod")) {
                        argumentItemType = ItemType.VOD;
                    }

                    break;
                }
                case 993558001: {
                    if(value.equals("recording")) {
                        argumentItemType = ItemType.Recording;
                    }

                    break;
                }
                default: {
                    break;
                }
            }

            // Any other string must be the name of an ItemType constant, or valueOf throws
            // IllegalArgumentException.
            if(argumentItemType == null) {
                argumentItemType = ItemType.valueOf(value);
            }

            // Autostart is chosen only while hints are pending and the item is not VOD, so with
            // every hint seen this branch always yields false.
            if(hintsPending && argumentItemType != ItemType.VOD) {
                autoStart = true;
            }

            this.autoStartPlayback = autoStart;
            return;
        }

        this.autoStartPlayback = savedItemType != ItemType.VOD;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching; the framework adds the view to the container, and getBinding
        // later binds to it.
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        PlayerSession playerController = this.playerController;
        if(playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        // A session already in IdleState is not reset again; otherwise reset runs while its scope
        // and adapter are still live.
        if(!Intrinsics.areEqual(playerController.status.getValue(), PlayerState.IdleState.INSTANCE)) {
            playerController.reset();
        }

        // Cancelling jobScope stops the session's coroutines, and its subscriptions are emptied
        // before the player adapter is released.
        kotlinx.coroutines.CoroutineScopeKt.cancel(playerController.jobScope, null);
        playerController.subscriptions.clear();
        playerController.playerAdapter.release();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        PlayerSession playerController = this.playerController;
        if(playerController != null) {
            Long itemId = playerController.itemId;
            ItemType itemType = playerController.itemType;
            // State is written only when the session knows both the item ID and the type, so a
            // screen that never started playback saves nothing and onStart falls back to the
            // arguments.
            if(itemId != null && itemType != null) {
                Date startDate = playerController.getStartDate();
                PlayerSession session = this.playerController;
                if(session == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerController");
                    throw null;
                }

                Long resumePosition = session.resumePosition;
                outState.putLong("item_id", itemId.longValue());
                outState.putString("item_type", itemType.toString());
                outState.putSerializable("date", startDate);
                // A null resume position is stored as 0, which onCreate reads back as null.
                outState.putLong("last_position_before_stop", resumePosition == null ? 0L : resumePosition.longValue());
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlayerSession playerController = this.playerController;
        if(playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        // A session that can resume takes precedence; otherwise restored state is preferred over
        // the launch arguments.
        if(!playerController.resumeIfPossible()) {
            Long itemId = this.itemId;
            ItemType itemType = this.itemType;
            if(itemId != null && itemType != null) {
                PlayerSession session = this.playerController;
                if(session == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerController");
                    throw null;
                }

                // A restored item restarts with its saved date and position and with ignoreFollow
                // set to true.
                session.startPlayback(itemId, itemType, this.date, true, this.lastPositionBeforeStop, true, false, 15);
            }
            else {
                Bundle arguments = this.requireArguments();
                // A missing item_id reads as 0 here, and this path passes no resume position.
                long argumentItemId = arguments.getLong("item_id");
                String value = arguments.getString("item_type");
                Intrinsics.checkNotNull(value);
                ItemType argumentItemType = null;
                switch(value.hashCode()) {
                    case 3714: {
                        if(value.equals("tv")) {
                            argumentItemType = ItemType.Channel;
                        }

                        break;
                    }
                    case 116939: {
                        if(value.equals("vod")) {
                            argumentItemType = ItemType.VOD;
                        }

                        break;
                    }
                    case 993558001: {
                        if(value.equals("recording")) {
                            argumentItemType = ItemType.Recording;
                        }

                        break;
                    }
                    default: {
                        break;
                    }
                }

                if(argumentItemType == null) {
                    argumentItemType = ItemType.valueOf(value);
                }

                // Uses the same API 33 split as onCreate; a value that is not a Date becomes null.
                Serializable serializable;
                if(Build.VERSION.SDK_INT >= 33) {
                    serializable = arguments.getSerializable("date", Date.class);
                }
                else {
                    Serializable argumentDate = arguments.getSerializable("date");
                    serializable = argumentDate instanceof Date ? argumentDate : null;
                }

                Date date = (Date)serializable;
                boolean ignoreFollow = arguments.getBoolean("ignore_follow");
                PlayerSession session = this.playerController;
                if(session == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerController");
                    throw null;
                }

                session.startPlayback(argumentItemId, argumentItemType, date, ignoreFollow, null, true, false, 3);
            }
        }

        // The greeting is shown only when a current profile exists. Shown hints are hidden first,
        // which sets autoStartPlayback; otherwise the controls are reported hidden.
        if(this.requireArguments().getBoolean("show_greeting")) {
            Profile profile = ((ProfileStore)this.profileRepositoryLazy.getValue()).getCurrentProfile();
            if(profile != null) {
                PlaybackFragment playbackFragment = this.playbackFragment;
                if(playbackFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playbackFragment");
                    throw null;
                }

                if(playbackFragment.hideHintsIfShown()) {
                    this.autoStartPlayback = true;
                }
                else {
                    PlaybackFragment playbackFragment1 = this.playbackFragment;
                    if(playbackFragment1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playbackFragment");
                        throw null;
                    }

                    playbackFragment1.onControlsHidden(false);
                }

                PlaybackFragment playbackFragment2 = this.playbackFragment;
                if(playbackFragment2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playbackFragment");
                    throw null;
                }

                TextView greetingTextView = playbackFragment2.getGreetingTextView();
                greetingTextView.setText(this.getString(R.string.message_startup_channel_greeting, profile.getDisplayName()));
                // 0 is View.VISIBLE.
                greetingTextView.setVisibility(0);
            }
        }

        // Every start rearms the inactivity timeout, so it always counts from the latest return to
        // the screen.
        this.schedulePlaybackTimeout();
    }

    @Override
    public final void onStop() {
        super.onStop();
        PlayerSession playerController = this.playerController;
        if(playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        // Playback is reset on every stop, and onStart later resumes or restarts it.
        playerController.reset();
        Handler timerHandler = this.getPlaybackTimerHandler();
        // removeCallbacksAndMessages(null) removes only what was posted through this Handler
        // object, so pending timeout runnables are dropped while other users of the main looper
        // keep their messages.
        timerHandler.removeCallbacksAndMessages(null);
        RetryScheduler scheduler = (RetryScheduler)this.timerHandlerLazy.getValue();
        // The retry scheduler's own handler is cleared as well, so no retry fires while the screen
        // is stopped.
        scheduler.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The vendor comes from the login state of the activity-scoped AppViewModel; checkNotNull
        // throws if there is none.
        Vendor vendor = PlaybackSourceKt.getVendor(((LoginState)((AppViewModel)this.vendorConfigLazy.getValue()).state.getValue()));
        Intrinsics.checkNotNull(vendor);
        ((RetryScheduler)this.timerHandlerLazy.getValue()).retryDelayMillis = vendor.retryDelayMillis;
        Context context = this.requireContext();
        String timeoutPreference = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_playback_timeout", null);
        Timber.Forest logger = Timber.Forest;
        logger.d("Preferences have playback timeout: %s", timeoutPreference);
        Long parsedMinutes;
        long timeoutMinutes;
        // The preference holds minutes as text, and a missing or non-numeric value falls back to
        // the vendor's minutes. For example, "30" gives 30 minutes, which is 1,800,000 ms.
        if(timeoutPreference != null && (parsedMinutes = StringsKt.toLongOrNull(timeoutPreference)) != null) {
            timeoutMinutes = parsedMinutes;
        }
        else {
            timeoutMinutes = vendor.playbackTimeoutMinutes;
        }

        long timeoutMillis = TimeUnit.MINUTES.toMillis(timeoutMinutes);
        logger.d("Resolved playback timeout: %d", timeoutMillis);
        this.playbackTimeoutMillis = timeoutMillis;
        Context context1 = this.requireContext();
        String player = PreferenceManager.getDefaultSharedPreferences(context1).getString("pref_multicast_player", null);
        logger.d("Preferences have multicast player: %s", player);
        PlayerType playerEngine = null;
        if(player != null) {
            // Only "native player" and "exoplayer" are recognised; any other value, or none, uses
            // the vendor's default player.
            switch(player.hashCode()) {
                case -976962806: {
                    if(player.equals("native player")) {
                        playerEngine = PlayerType.MediaPlayer;
                    }

                    break;
                }
                case -442556419: {
                    if(player.equals("exoplayer")) {
                        playerEngine = PlayerType.ExoPlayer;
                    }

                    break;
                }
                default: {
                    break;
                }
            }
        }

        if(playerEngine == null) {
            playerEngine = vendor.defaultPlayer;
        }

        VendorSettingsProvider provider = new VendorSettingsProvider(playerEngine, vendor);
        // The session is resolved from this fragment's Koin scope with the chosen engine and the
        // vendor as parameters; every lifecycle method after this depends on the assignment.
        this.playerController = (PlayerSession)AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerSession.class), null, provider);
        // getFragment returns the fragment inside the container, and the cast fails if it is not a
        // PlaybackFragment.
        PlaybackFragment playbackFragment = (PlaybackFragment)((FragmentContainerView)view.findViewById(R.id.playbackFragmentContainer)).getFragment();
        this.playbackFragment = playbackFragment;
        if(playbackFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playbackFragment");
            throw null;
        }

        PlayerSession playerController = this.playerController;
        if(playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        // PlaybackFragment gets the same session and view model as this screen, plus an events
        // listener and a row listener that call back into it.
        playbackFragment.player = playerController;
        playbackFragment.dataSource = (PlayerViewModel)this.playbackViewModelLazy.getValue();
        PlaybackFragment playbackFragment1 = this.playbackFragment;
        if(playbackFragment1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playbackFragment");
            throw null;
        }

        playbackFragment1.eventsListener = new PlaybackFragmentListener(this);
        ClickDispatcher clickDispatcher = new ClickDispatcher(8, this);
        playbackFragment1.rowListeners.add(clickDispatcher);
        Fragment navHostFragment = this.getChildFragmentManager().findFragmentById(R.id.playerNavHostFragment);
        Intrinsics.checkNotNull(navHostFragment);
        NavController navController = NavUtils.findNavController(navHostFragment);
        // The nested graph is built in code and set without start arguments.
        NavGraph graph = NavGraphs.createGraph(navController);
        navController.setGraph(graph, null);
        Fragment navHostFragment1 = this.getChildFragmentManager().findFragmentById(R.id.playerNavHostFragment);
        Intrinsics.checkNotNull(navHostFragment1);
        // Pin results are delivered through the nav host's child manager, so the listener is
        // registered there, with this fragment as its lifecycle owner.
        navHostFragment1.getChildFragmentManager().setFragmentResultListener("BasePinFragment.onPinCorrect", this, new NavigationFocusListener(this));
        navController.addOnDestinationChangedListener(new DestinationChangedListener(this, 0));
        this.navController = navController;
        PlaybackFragment playbackFragment2 = this.playbackFragment;
        if(playbackFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playbackFragment");
            throw null;
        }

        // PlaybackFragment, PlayerCallbacks and the back handler all navigate through this one
        // controller.
        playbackFragment2.navController = navController;
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        PlayerSession session = this.playerController;
        if(session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        Player sessionPlayer = session.playerAdapter;
        WrappedPlayerAdapter playerAdapter = new WrappedPlayerAdapter(sessionPlayer);
        PlayerCallbacks callbacks = this.playerCallbacks;
        // Child fragments created by this fragment's manager receive the wrapped player adapter
        // and the playback callbacks through AppFragmentFactory.
        childFragmentManager.setFragmentFactory(new AppFragmentFactory(playerAdapter, callbacks));
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "requireActivity().onBackPressedDispatcher");

        final class BackPressedHandler extends Lambda implements Function1 {
            BackPressedHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object callback) {
                Intrinsics.checkNotNullParameter((OnBackPressedCallback)callback, "$this$addCallback");
                PlaybackScreenFragment screen = PlaybackScreenFragment.this;
                NavController controller = screen.navController;
                if(controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }

                // Back first pops the nested navigation stack. If that stack is empty, it
                // dismisses shown hints and marks all three screens opened; only when no hints
                // were shown does it pop the activity's navigation.
                if(!controller.popBackStack()) {
                    PlaybackFragment currentPlaybackFragment = screen.playbackFragment;
                    if(currentPlaybackFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playbackFragment");
                        throw null;
                    }

                    boolean handled;
                    if(currentPlaybackFragment.hideHintsIfShown()) {
                        SharedPreferences.Editor editor = ((SharedPreferences)screen.preferencesLazy.getValue()).edit();
                        handled = true;
                        editor.putBoolean("tv_channels_opened", true).putBoolean("tv_events_opened", true).putBoolean("tv_tv_guide_opened", true).apply();
                    }
                    else {
                        handled = false;
                    }

                    if(!handled) {
                        NavUtils.findActivityNavController(screen.requireActivity()).popBackStack();
                    }
                }

                return Unit.INSTANCE;
            }
        }
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        NavUtils.addBackCallback(dispatcher, this.getViewLifecycleOwner(), new BackPressedHandler());
        this.getBinding().rootView.setOnFocusSearchListener(this.focusSearchListener);
        // These coroutines run in the view lifecycle scope and are cancelled together with the
        // view.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerBindUiCoroutine(this, null));
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerBindUi(this, null));
        this.getBinding().rootView.setOnKeyInterceptListener(new KeyEventDispatcher(this, 2));
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerBindUi2(this, null));
    }

    @Override
    public final Screen getScreen() {
        // Identifies this screen to BaseLoginFragment as the player screen.
        return Screen.Player.INSTANCE;
    }

    public final Handler getPlaybackTimerHandler() {
        return (Handler)this.mainHandlerLazy$delegate.getValue();
    }

    /**
     * The same handler under the name the number-entry listener uses.
     */
    public final Handler getTimerHandler() {
        return this.getPlaybackTimerHandler();
    }

    public final FragmentPlayerBinding getBinding() {
        // Uses the property reference from the static table as the key into the binding delegate.
        KProperty<Object> property = PlaybackScreenFragment.$$delegatedProperties[0];
        return (FragmentPlayerBinding)this.viewBinding$delegate.getValue(this, property);
    }
}
