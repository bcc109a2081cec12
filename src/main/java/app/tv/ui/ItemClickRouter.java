/*
 * Routes leanback row item clicks for one of two host fragments, chosen by the mode given at
 * construction. In mode 0 the host is cast to the account screen, and each clicked item type maps
 * to a navigation route, a fragment result or the platform settings intent. Any other mode casts
 * the host to the player fragment and fans the click out to its registered row listeners. The cast
 * is unchecked, so the mode must match the real fragment type or a ClassCastException is thrown.
 */
package app.tv.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.model.rows.AppPreferencesItem;
import app.model.rows.DeepLinkItem;
import app.model.rows.FavoriteChannelsItem;
import app.model.rows.LoginItem;
import app.model.rows.LogoutItem;
import app.model.rows.ProfileSelectionItem;
import app.model.rows.QrScanItem;
import app.model.rows.SystemSettingsItem;
import apputils.AppUtilsKt;
import br.darkflix.darkflixplus.tv.R;
import kotlin.collections.CollectionsKt;
import eu.obvano.tv.fragments.AccountFragment;
import eu.obvano.tv.utils.ProviderManager;
import androidx.navigation.NavController;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

public final class ItemClickRouter implements OnItemViewClickedListener {
    /**
     * Only 0 selects the account branch; every other value takes the player path.
     */
    public final int mode;
    public final Fragment fragment;

    public ItemClickRouter(int i2, Fragment fragment) {
        this.mode = i2;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Mode 0 routes account menu items; any other mode forwards the click to the player's row listeners.
        switch (this.mode) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) this.fragment;
                int i3 = AccountFragment.INITIAL_INDEX;
                if (obj instanceof AppPreferencesItem) {
                    // Each navigate call in this branch is skipped when the account fragment has
                    // no nav controller, so the click then does nothing.
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        navController.navigate("app_preferences");
                        return;
                    }
                    return;
                } else if (obj instanceof ProfileSelectionItem) {
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        navController.navigate("profile_selection?is_dismissable=true");
                        return;
                    }
                    return;
                } else if (obj instanceof DeepLinkItem) {
                    // The segments are copied into a mutable list because the first one is removed
                    // to act as the route base. Java evaluates arguments left to right, so
                    // buildRoute receives the list after removal. For segments [a, b, c], "a" is
                    // passed as the base and the list holds [b, c]. An empty segment list makes
                    // remove(0) throw.
                    ArrayList routeSegments = (ArrayList) CollectionsKt.toMutableList((Collection) ((DeepLinkItem) obj).routeSegments);
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        navController.navigate(AppUtilsKt.buildRoute(routeSegments, (String) routeSegments.remove(0), 1));
                        return;
                    }
                    return;
                } else if (obj instanceof FavoriteChannelsItem) {
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        navController.navigate("favorite_channels");
                        return;
                    }
                    return;
                } else if (obj instanceof LoginItem) {
                    ProviderManager providerManager = ProviderManager.shared;
                    // With no provider selected yet, the login request goes up as an empty
                    // fragment result under "AccountFragment.onNavigateToLogin" on the nav host's
                    // child fragment manager. Once a provider exists, the click navigates straight
                    // to a dismissable login route.
                    if (providerManager.providerFlow.getValue() == null) {
                        Fragment navHostFragment = accountFragment.requireActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container_view);
                        navHostFragment.getChildFragmentManager().setFragmentResult("AccountFragment.onNavigateToLogin", Bundle.EMPTY);
                        return;
                    } else {
                        NavController navController = accountFragment.getNavControllerOrNull();
                        if (navController != null) {
                            navController.navigate("login?is_dismissable=true");
                            return;
                        }
                        return;
                    }
                } else if (obj instanceof LogoutItem) {
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        navController.navigate("logout_confirmation");
                        return;
                    }
                    return;
                } else if (obj instanceof QrScanItem) {
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        navController.navigate("qr_scan");
                        return;
                    }
                    return;
                } else if (obj instanceof SystemSettingsItem) {
                    // The PIN comes from a string resource. Only a value of exactly four
                    // characters leads to the PIN-guarded route, appended as its last path
                    // segment: "1234" gives "system_settings_pin/1234". Any other length,
                    // including empty, opens the unguarded system settings route.
                    String settingsPin = accountFragment.getString(R.string.settings_pin);
                    if (StringsKt.equals("acmeGooglePlayStore", "AtvLauncher", true)) {
                        // This branch opens the platform's own settings screen through the
                        // standard settings intent action rather than an in-app route.
                        Intent intent = new Intent("android.settings.SETTINGS");
                        intent.addFlags(67108864);
                        accountFragment.startActivity(intent);
                        return;
                    } else if (settingsPin.length() == 4) {
                        NavController navController = accountFragment.getNavControllerOrNull();
                        if (navController != null) {
                            navController.navigate("system_settings_pin/".concat(settingsPin));
                            return;
                        }
                        return;
                    } else {
                        NavController navController = accountFragment.getNavControllerOrNull();
                        if (navController != null) {
                            navController.navigate("system_settings");
                            return;
                        }
                        return;
                    }
                } else {
                    // Any other item type, and a null item, is ignored.
                    return;
                }
            default:
                // Player mode: the host fragment's rowListeners list receives every click.
                BasePlayerFragment basePlayerFragment = (BasePlayerFragment) this.fragment;
                int i2 = BasePlayerFragment.INITIAL_VALUE;
                // Each listener gets the same arguments in list order. The instanceof guard leaves
                // a Row unchanged and passes a null row through as null.
                for (OnItemViewClickedListener listener : basePlayerFragment.rowListeners) {
                    listener.onItemClicked(itemViewHolder, obj, rowViewHolder, (Row) (!(row instanceof Row) ? null : row));
                }
                return;
        }
    }
}
