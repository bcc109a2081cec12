/*
 * Routes focus searches, action clicks and fragment results to one of several TV fragments, with
 * the integer kind deciding which fragment type target is and which behavior runs. Focus handling
 * either moves focus between paired views or holds it in place. Action handling reads the current
 * item from the fragment's view model, then either launches a list or recording coroutine or
 * navigates to a route string. Fragment results open system settings. An instance serves only the
 * callback family its kind belongs to, because the other callbacks would cast target to a
 * different fragment type.
 */
package app.tv.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import analytics.AnalyticsSource;
import analytics.Resource;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.fragments.AccountFragment;
import eu.obvano.tv.fragments.DetailFragment;
import eu.obvano.tv.fragments.MainFragment;
import eu.obvano.tv.fragments.PlaybackFragment;
import eu.obvano.tv.fragments.SearchFragment;
import eu.obvano.tv.fragments.TvChannelsFragment;
import eu.obvano.tv.fragments.YouTubePlayerFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.model.ItemType;
import app.model.PlayButtonState;
import app.player.youtube.StreamItemPriority;
import app.player.youtube.BasePlayerAdapter;
import app.tv.ActionHandler;
import app.tv.DetailContentState;
import app.util.Utils;
import app.viewmodel.DetailAddToMyList;
import app.viewmodel.DetailAddToRecordings;
import app.viewmodel.PlayerAddToMyList;
import app.viewmodel.PlayerAddToRecordings;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.RemoveFromMyListContinuation;
import app.viewmodel.RemoveFromMyListCoroutine;
import app.viewmodel.RemoveFromRecordingsCoroutine;
import app.viewmodel.RemoveFromRecordingsJob;
import app.viewmodel.SessionViewModel;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentResultListener;

public final class FragmentListener implements FragmentResultListener, ActionHandler, BrowseFrameLayout.OnFocusSearchListener {
    /**
     * Chooses the branch in every callback: onFocusSearch handles 3, 5, 6 and a default,
     * onActionClicked handles 1 and a default, and onFragmentResult handles 0 and a default.
     */
    public final int kind;
    /**
     * Cast per branch, so it must be the fragment type that kind selects. A mismatch fails with
     * ClassCastException when the callback runs.
     */
    public final Object target;

    public FragmentListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Directions: 66 is View.FOCUS_RIGHT, 17 is View.FOCUS_LEFT.
    @Override // androidx.leanback.widget.BrowseFrameLayout.OnFocusSearchListener
    public final View onFocusSearch(View view, int direction) {
        // BrowseFrameLayout uses a non-null return as the next focus and falls back to normal
        // focus search on null, so returning view keeps focus where it is.
        switch (this.kind) {
            case 3:
                MainFragment mainFragment = (MainFragment) this.target;
                KProperty<Object>[] mainProperties = MainFragment.propertyDelegates;
                // Menu and content panes form a two-way toggle. With the menu shown, right moves
                // to content; with it hidden, left moves to the menu; any other direction keeps
                // focus in place. For example, menuShown false and direction 17 returns
                // menuContainer.
                if (mainFragment.menuShown && direction == 66) {
                    return mainFragment.getBinding().contentContainer;
                }
                if (mainFragment.menuShown || direction != 17) {
                    return view;
                }
                return mainFragment.getBinding().menuContainer;
            case 5:
                SearchFragment searchFragment = (SearchFragment) this.target;
                KProperty<Object>[] searchProperties = SearchFragment.delegates;
                // Right from the speech orb jumps to the text editor, and left from the editor
                // jumps back to the orb. Focus stays put if the fragment has no view or the target
                // widget is missing.
                if (view.getId() == R.id.lb_search_bar_speech_orb && direction == 66) {
                    View rootView = searchFragment.getView();
                    if (rootView == null) {
                        return view;
                    }
                    // The lookup starts from the fragment's root view because the editor is not
                    // inside the focused orb.
                    View textEditor = rootView.findViewById(R.id.lb_search_text_editor);
                    if (textEditor == null) {
                        return view;
                    }
                    return textEditor;
                } else if (view.getId() != R.id.lb_search_text_editor || direction != 17) {
                    // Any other view or direction returns null, so the search bar keeps its normal
                    // focus behavior.
                    return null;
                } else {
                    View rootView = searchFragment.getView();
                    if (rootView == null) {
                        return view;
                    }
                    View speechOrb = rootView.findViewById(R.id.lb_search_bar_speech_orb);
                    if (speechOrb == null) {
                        return view;
                    }
                    return speechOrb;
                }
            case 6:
                TvChannelsFragment tvChannelsFragment = (TvChannelsFragment) this.target;
                KProperty<Object>[] channelsProperties = TvChannelsFragment.viewBindingProperties;
                // Same toggle as the main screen, driven by menuVisible.
                if (tvChannelsFragment.menuVisible && direction == 66) {
                    return tvChannelsFragment.getBinding().contentContainer;
                }
                if (tvChannelsFragment.menuVisible || direction != 17) {
                    return view;
                }
                return tvChannelsFragment.getBinding().menuContainer;
            default:
                YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) this.target;
                KProperty<Object>[] youTubeProperties = YouTubePlayerFragment.delegates;
                NavController navController = youTubePlayerFragment.navController;
                String route = null;
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null) {
                    route = destination.getRoute();
                }
                // Normal focus search runs only while the PIN or playback-timeout destination is
                // current. On any other route, or with no current destination, focus is held on
                // the current view. The strings are compared with the destination's route pattern,
                // placeholders included, not with a filled-in route.
                if (!(Intrinsics.areEqual(route, "pin?profile={profile}&is_dismissable={is_dismissable}") || Intrinsics.areEqual(route, "playback_timeout"))) {
                    return view;
                }
                return null;
        }
    }

    @Override // app.tv.ActionHandler
    public final void onActionClicked(int actionId) {
        // Each action re-reads the current state from the view model at click time and returns
        // silently when a required id, type or content state is missing. List and recording
        // changes run as coroutines in the view model's scope, so they outlive this click and are
        // cancelled only when the view model is cleared.
        switch (this.kind) {
            case 1:
                DetailFragment detailFragment = (DetailFragment) this.target;
                KProperty<Object>[] detailProperties = DetailFragment.propertyRefs;
                switch (actionId) {
                    case R.id.action_add_to_my_list:
                        SessionViewModel viewModel = detailFragment.getViewModel();
                        // regionId serves as the item id and session as the item type for the list
                        // and recording actions below.
                        Long itemId = viewModel.regionId;
                        if (itemId == null) {
                            return;
                        }
                        long itemIdValue = itemId.longValue();
                        ItemType itemType = viewModel.session;
                        if (itemType == null) {
                            return;
                        }
                        // A null value inside the current Resource cancels the action.
                        DetailContentState detailContentState = (DetailContentState) ((Resource) viewModel.state.getValue()).getValue();
                        if (detailContentState == null) {
                            return;
                        }
                        // Runs on viewModel.dispatcher in viewModelScope. The content state read
                        // here, not a later one, is handed to the coroutine.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new DetailAddToMyList(viewModel, detailContentState, itemIdValue, null, itemType, null));
                        return;
                    case R.id.action_buy:
                        DetailContentState buyContentState = (DetailContentState) ((Resource) detailFragment.getViewModel().state.getValue()).getValue();
                        if (buyContentState == null) {
                            return;
                        }
                        PlayButtonState playButtonState = buyContentState.playButtonState;
                        if (playButtonState == null) {
                            return;
                        }
                        // Buying needs the play button in the PurchaseRequired state with a
                        // purchase URL. Any other state turns the cast result into null and ends
                        // here.
                        if (!(playButtonState instanceof PlayButtonState.PurchaseRequired)) {
                            playButtonState = null;
                        }
                        PlayButtonState.PurchaseRequired purchaseRequired = (PlayButtonState.PurchaseRequired) playButtonState;
                        if (purchaseRequired == null) {
                            return;
                        }
                        String purchaseUrl = purchaseRequired.url;
                        if (purchaseUrl == null) {
                            return;
                        }
                        NavController buyNavController = NavHostFragment.findNavController(detailFragment);
                        // Uri.encode escapes slashes, colons and question marks, so the whole
                        // purchase URL fits in one route segment. For example, a value like a/b?c
                        // becomes a%2Fb%3Fc and the route web_view/a%2Fb%3Fc.
                        String encodedUrl = Uri.encode(purchaseUrl);
                        String closeUrl = purchaseRequired.closeUrl;
                        String encodedCloseUrl = closeUrl != null ? Uri.encode(closeUrl) : null;
                        String webViewRoute = "web_view/" + encodedUrl;
                        // The close_url part is added only when the purchase state carries one.
                        // WebViewFragment reads an argument of that name and closes itself when
                        // the page reaches it.
                        if (encodedCloseUrl != null) {
                            webViewRoute = Utils.joinStrings(webViewRoute, "?close_url=", encodedCloseUrl);
                        }
                        // Navigating puts the web view on top of the detail screen in the back
                        // stack, and CloseUrlWebViewClient pops it again.
                        buyNavController.navigate(webViewRoute);
                        return;
                    case R.id.action_open_category:
                        DetailContentState categoryContentState = (DetailContentState) ((Resource) detailFragment.getViewModel().state.getValue()).getValue();
                        if (categoryContentState != null) {
                            Number categoryId = categoryContentState.categoryId;
                            if (categoryId == null) {
                                return;
                            }
                            long categoryIdValue = categoryId.longValue();
                            ItemType categoryType = ItemType.Category;
                            // The analytics event is sent before navigating, with CategoryDetail
                            // as its source.
                            BaseLoginFragment.sendContentEventWithDefaults$default(detailFragment, categoryType, categoryIdValue, AnalyticsSource.CategoryDetail.INSTANCE, null, null, 56);
                            NavController categoryNavController = NavHostFragment.findNavController(detailFragment);
                            // Builds a route such as detail?item_id=42&item_type= followed by the
                            // Category type text, then &is_transparent= with the detail screen's
                            // own transparency flag.
                            StringBuilder detailRoute = new StringBuilder("detail?item_id=").append(categoryIdValue).append("&item_type=").append(categoryType);
                            detailRoute.append("&is_transparent=");
                            detailRoute.append(detailFragment.isTransparent());
                            categoryNavController.navigate(detailRoute.toString());
                            return;
                        }
                        return;
                    case R.id.action_play:
                        // showItem gets false for plain play and true only for
                        // play-from-beginning.
                        detailFragment.showItem(false);
                        return;
                    case R.id.action_play_from_beginning:
                        detailFragment.showItem(true);
                        return;
                    case R.id.action_record:
                        SessionViewModel recordViewModel = detailFragment.getViewModel();
                        // itemId is the local declared in the add-to-my-list case; it is reused
                        // here because all cases of one switch share a scope. Recording runs only
                        // for TV items.
                        if (recordViewModel.session != ItemType.TV || (itemId = recordViewModel.regionId) == null) {
                            return;
                        }
                        long recordItemId = itemId.longValue();
                        DetailContentState recordContentState = (DetailContentState) ((Resource) recordViewModel.state.getValue()).getValue();
                        if (recordContentState == null) {
                            return;
                        }
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(recordViewModel), recordViewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new DetailAddToRecordings(recordViewModel, recordContentState, recordItemId, null));
                        return;
                    case R.id.action_remove_from_my_list:
                        SessionViewModel removeViewModel = detailFragment.getViewModel();
                        Long removeItemId = removeViewModel.regionId;
                        if (removeItemId == null) {
                            return;
                        }
                        long removeItemIdValue = removeItemId.longValue();
                        ItemType removeItemType = removeViewModel.session;
                        if (removeItemType == null) {
                            return;
                        }
                        DetailContentState removeContentState = (DetailContentState) ((Resource) removeViewModel.state.getValue()).getValue();
                        if (removeContentState == null) {
                            return;
                        }
                        // Same three guards as adding: id, type and content state must all be
                        // present.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(removeViewModel), removeViewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveFromMyListContinuation(removeViewModel, removeContentState, removeItemIdValue, removeItemType, null));
                        return;
                    case R.id.action_remove_from_recordings:
                        SessionViewModel recordingsViewModel = detailFragment.getViewModel();
                        ItemType recordingsItemType = recordingsViewModel.session;
                        // Removing a recording is allowed for Recording and TV items, unlike
                        // adding one, which needs TV.
                        if ((recordingsItemType == ItemType.Recording || recordingsItemType == ItemType.TV) && (itemId = recordingsViewModel.regionId) != null) {
                            long recordingItemId = itemId.longValue();
                            DetailContentState recordingsContentState = (DetailContentState) ((Resource) recordingsViewModel.state.getValue()).getValue();
                            if (recordingsContentState == null) {
                                return;
                            }
                            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(recordingsViewModel), recordingsViewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveFromRecordingsJob(recordingsViewModel, recordingsContentState, recordingItemId, null));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                // Any other kind is the playback screen. Here the ids come from
                // PlayerViewModel.lastItemId and lastItemType, content comes from epgState, and
                // coroutines use defaultDispatcher. The nested ifs test add to my list, open
                // category, play from beginning, record, remove from my list and remove from
                // recordings, and any other id does nothing.
                PlaybackFragment playbackFragment = (PlaybackFragment) this.target;
                int playbackFlags = PlaybackFragment.defaultFlags;
                if (actionId != R.id.action_add_to_my_list) {
                    if (actionId != R.id.action_open_category) {
                        if (actionId == R.id.action_play_from_beginning) {
                            StreamItemPriority playbackController = playbackFragment.playbackAdapter;
                            // checkNotNull throws NullPointerException when no playback adapter is
                            // set; otherwise the player seeks to position 0.
                            Intrinsics.checkNotNull(playbackController);
                            ((BasePlayerAdapter) playbackController.getPlayerAdapter()).seekTo(0L);
                        } else if (actionId == R.id.action_record) {
                            PlayerViewModel recordPlayerViewModel = playbackFragment.dataSource;
                            // Nothing happens without a data source or when the last played item
                            // is not TV.
                            if (recordPlayerViewModel != null && recordPlayerViewModel.lastItemType == ItemType.TV) {
                                Long recordLastItemId = recordPlayerViewModel.lastItemId;
                                if (recordLastItemId != null) {
                                    long recordLastItemIdValue = recordLastItemId.longValue();
                                    // The EPG state is read once at click time, and a null value
                                    // skips the recording.
                                    DetailContentState recordContent = (DetailContentState) recordPlayerViewModel.epgState.getValue();
                                    if (recordContent == null) {
                                        return;
                                    }
                                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(recordPlayerViewModel), recordPlayerViewModel.defaultDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerAddToRecordings(recordPlayerViewModel, recordContent, recordLastItemIdValue, null));
                                }
                            }
                        } else if (actionId != R.id.action_remove_from_my_list) {
                            PlayerViewModel recordingsPlayerViewModel;
                            // Recording and TV items may be removed from recordings. A missing
                            // data source, id or EPG state ends the click quietly.
                            if (actionId == R.id.action_remove_from_recordings && (recordingsPlayerViewModel = playbackFragment.dataSource) != null) {
                                ItemType lastItemType = recordingsPlayerViewModel.lastItemType;
                                if (lastItemType == ItemType.Recording || lastItemType == ItemType.TV) {
                                    Long recordingsLastItemId = recordingsPlayerViewModel.lastItemId;
                                    if (recordingsLastItemId != null) {
                                        long recordingsLastItemIdValue = recordingsLastItemId.longValue();
                                        DetailContentState recordingsContent = (DetailContentState) recordingsPlayerViewModel.epgState.getValue();
                                        if (recordingsContent == null) {
                                            return;
                                        }
                                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(recordingsPlayerViewModel), recordingsPlayerViewModel.defaultDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveFromRecordingsCoroutine(recordingsPlayerViewModel, recordingsContent, recordingsLastItemIdValue, null));
                                    }
                                }
                            }
                        } else {
                            // Remove from my list needs the last item's id, type and EPG state.
                            PlayerViewModel removePlayerViewModel = playbackFragment.dataSource;
                            if (removePlayerViewModel != null) {
                                Long removeLastItemId = removePlayerViewModel.lastItemId;
                                if (removeLastItemId != null) {
                                    long removeLastItemIdValue = removeLastItemId.longValue();
                                    ItemType removeLastItemType = removePlayerViewModel.lastItemType;
                                    if (removeLastItemType == null) {
                                        return;
                                    }
                                    DetailContentState removeContent = (DetailContentState) removePlayerViewModel.epgState.getValue();
                                    if (removeContent == null) {
                                        return;
                                    }
                                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(removePlayerViewModel), removePlayerViewModel.defaultDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveFromMyListCoroutine(removePlayerViewModel, removeContent, removeLastItemIdValue, removeLastItemType, null));
                                }
                            }
                        }
                    } else {
                        PlayerViewModel categoryPlayerViewModel = playbackFragment.dataSource;
                        Long categoryId = null;
                        if (categoryPlayerViewModel != null && categoryPlayerViewModel.epgState != null) {
                            DetailContentState categoryContent = (DetailContentState) categoryPlayerViewModel.epgState.getValue();
                            if (categoryContent != null) {
                                categoryId = categoryContent.categoryId;
                            }
                        }
                        // Only a positive category id navigates, so null and 0 are ignored. The
                        // player always opens the category detail as transparent; for example, id
                        // 7 produces item_id=7 and is_transparent=true in the route.
                        if (categoryId != null && categoryId > 0L) {
                            NavController navController = playbackFragment.navController;
                            // If navController is null, the click is dropped.
                            if (navController != null) {
                                long categoryIdValue = categoryId;
                                ItemType categoryType = ItemType.Category;
                                navController.navigate("detail?item_id=" + categoryIdValue + "&item_type=" + categoryType + "&is_transparent=true");
                            }
                        }
                    }
                } else {
                    PlayerViewModel addPlayerViewModel = playbackFragment.dataSource;
                    if (addPlayerViewModel != null) {
                        Long addLastItemId = addPlayerViewModel.lastItemId;
                        if (addLastItemId != null) {
                            long addLastItemIdValue = addLastItemId.longValue();
                            ItemType addLastItemType = addPlayerViewModel.lastItemType;
                            if (addLastItemType == null) {
                                return;
                            }
                            DetailContentState addContent = (DetailContentState) addPlayerViewModel.epgState.getValue();
                            if (addContent == null) {
                                return;
                            }
                            // Passes the last item's id and type with the current EPG state to
                            // PlayerAddToMyList.
                            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(addPlayerViewModel), addPlayerViewModel.defaultDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerAddToMyList(addPlayerViewModel, addContent, addLastItemIdValue, null, addLastItemType, null));
                        }
                    }
                }
                return;
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String key, Bundle bundle) {
        // Both branches ignore the result key and bundle and open the system_settings destination,
        // so any result this listener receives leads there.
        switch (this.kind) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) this.target;
                int initialIndex = AccountFragment.INITIAL_INDEX;
                NavController navController = accountFragment.getNavController();
                // If getNavController returns null, the result is ignored.
                if (navController == null) {
                    return;
                }
                navController.navigate("system_settings");
                return;
            default:
                LoginFragment loginFragment = (LoginFragment) this.target;
                int loginState = LoginFragment.STATE_NONE;
                // NavHostFragment.findNavController throws IllegalStateException if the login
                // fragment is not inside a navigation host.
                NavHostFragment.findNavController(loginFragment).navigate("system_settings");
                return;
        }
    }
}
