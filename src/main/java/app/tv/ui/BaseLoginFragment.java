/*
 * Abstract fragment base that reports screen views and content selections to a PlaybackTracker
 * fetched lazily from the Koin scope. onResume sends the subclass's getScreen() value to the
 * tracker when shouldTrackScreen() returns true. All the sendContentEvent, logSelectContent and
 * sendContentEventWithDefaults variants end in the six-argument sendContentEvent, which hands its
 * arguments to onPlaybackEvent. The static helpers take a bit mask whose set bits replace chosen
 * arguments with defaults. navigate installs a LoginNavigationItem on a PreviewRowsFragment, so
 * that screen's clicks are reported through this fragment.
 */
package app.tv.ui;

import android.content.ComponentCallbacks;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsSource;
import analytics.PlaybackTracker;
import analytics.Screen;
import eu.obvano.data.model.RecommendationRowType;
import app.model.ItemType;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseLoginFragment extends Fragment {

  /**
   * Always true here; a subclass changes tracking by overriding shouldTrackScreen, not by changing
   * this field.
   */
  public final boolean trackScreen;
  public final Lazy<PlaybackTracker> analytics;

  public BaseLoginFragment() {
    this.trackScreen = true;
    // SYNCHRONIZED lazy: the tracker is resolved from Koin on the first getValue, and only once
    // even if several threads ask for it at the same moment.
    this.analytics = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this));
  }

  /**
   * Only mask bits 2 and 4 are read: bit 2 replaces the passed transparent with false, and bit 4
   * replaces navController with a NavControllerProvider for this fragment. For example, mask 6
   * applies both defaults, and mask 0 keeps both arguments.
   */
  public static void navigate(BaseLoginFragment baseLoginFragment, PreviewRowsFragment previewRowsFragment, boolean transparent, Function0 navController, int mask) {
    if ((mask & 2) != 0) {
      transparent = false;
    }
    if ((mask & 4) != 0) {
      navController = new NavControllerProvider(baseLoginFragment);
    }

    // Dereferences the fragment, so a null one fails here with a NullPointerException before
    // anything is installed.
    baseLoginFragment.getClass();
    Intrinsics.checkNotNullParameter(navController, "navController");
    previewRowsFragment.setNavigationItem(new LoginNavigationItem(transparent, navController, baseLoginFragment));
  }

  public final void trackScreenView() {
    PlaybackTracker playbackTracker = (PlaybackTracker) analytics.getValue();
    Screen currentScreen = getScreen();
    playbackTracker.onScreenChanged(currentScreen);
  }

  /**
   * Only the content type is checked for null; the id, source, series, episode and row reach the
   * tracker unchanged, nulls included.
   */
  public final void sendContentEvent(ItemType itemType, long contentId, @Nullable AnalyticsSource source, @Nullable String seriesName, @Nullable Long episodeNumber, @Nullable RecommendationRowType recommendationRow2) {

    Intrinsics.checkNotNullParameter(itemType, "contentType");
    PlaybackTracker playbackTracker = (PlaybackTracker) analytics.getValue();
    playbackTracker.onPlaybackEvent(itemType, contentId, source, seriesName, episodeNumber, recommendationRow2);
  }

  @Override
  public void onResume() {
    super.onResume();
    // shouldTrackScreen is read on every resume, so a subclass override can switch tracking on or
    // off from one resume to the next.
    if (shouldTrackScreen()) {
      trackScreenView();
    }
  }

  /**
   * Sends a content event with only the content and where it was selected.
   */
  public final void logSelectContent(ItemType itemType, long contentId, AnalyticsSource source) {
    sendContentEvent(itemType, contentId, source, null, null, null);
  }

  /**
   * Sends a content event with no series, episode or row (logSelectContent), as the guide's click
   * handler calls it.
   */
  public final void sendContentEvent(ItemType itemType, long contentId, AnalyticsSource source) {
    logSelectContent(itemType, contentId, source);
  }

  /**
   * The same as sendContentEventWithDefaults, under the name Java callers use.
   */
  public static void sendContentEvent(BaseLoginFragment baseLoginFragment, ItemType itemType, long contentId, AnalyticsSource source, Long episodeNumber, RecommendationRowType recommendationRow2, int mask) {
    sendContentEventWithDefaults(baseLoginFragment, itemType, contentId, source, episodeNumber, recommendationRow2, mask);
  }

  /**
   * The same as sendContentEventWithDefaults, under the name the detail action handler
   * (FragmentListener kind 1) calls it by.
   */
  public static void sendContentEventWithDefaults$default(BaseLoginFragment baseLoginFragment, ItemType itemType, long contentId, AnalyticsSource source, Long episodeNumber, RecommendationRowType recommendationRow2, int mask) {
    sendContentEventWithDefaults(baseLoginFragment, itemType, contentId, source, episodeNumber, recommendationRow2, mask);
  }

  /**
   * Mask bit 16 clears the episode number and bit 32 clears the row, and the series name is always
   * sent as null. For example, mask 56 (32 + 16 + 8) clears both; bit 8 has no effect here.
   */
  public static void sendContentEventWithDefaults(BaseLoginFragment baseLoginFragment, ItemType itemType, long contentId, AnalyticsSource source, Long episodeNumber, RecommendationRowType recommendationRow2, int mask) {
    Long number;
    if ((mask & 16) != 0) {
      number = null;
    } else {
      number = episodeNumber;
    }
    if ((mask & 32) != 0) {
      recommendationRow2 = null;
    }

    baseLoginFragment.sendContentEvent(itemType, contentId, source, null, number, recommendationRow2);
  }

  /**
   * sendContentEventWithDefaults for this fragment with no episode and no row, as the next-items
   * screen calls it.
   */
  public final void sendContentEventWithDefaults(ItemType itemType, long contentId, AnalyticsSource source) {
    // Mask 56 sets bits 16 and 32, so the episode and row are nulled in any case and the event
    // carries only type, id and source.
    sendContentEventWithDefaults(this, itemType, contentId, source, null, null, 56);
  }

  public boolean shouldTrackScreen() {
    return trackScreen;
  }

  public abstract Screen getScreen();

  /**
   * Function0 for the lazy tracker: it resolves PlaybackTracker from the Koin scope of the given
   * component, with no qualifier and no parameters.
   */
  public static final class ServiceLocatorProvider extends Lambda<PlaybackTracker> implements Function0<PlaybackTracker> {
    public final ComponentCallbacks callbacks;

    public ServiceLocatorProvider(ComponentCallbacks callbacks) {
      super(0);
      this.callbacks = callbacks;
    }

    @Override
    public PlaybackTracker invoke() {
      return (PlaybackTracker) AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(PlaybackTracker.class), null, null);
    }
  }
}
