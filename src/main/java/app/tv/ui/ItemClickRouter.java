package app.tv.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import accountitems.AppPreferencesItem;
import accountitems.DeepLinkItem;
import accountitems.FavoriteChannelsItem;
import accountitems.LoginItem;
import accountitems.LogoutItem;
import accountitems.ProfileSelectionItem;
import accountitems.QrScanItem;
import accountitems.SystemSettingsItem;
import apputils.AppUtilsKt;
import br.darkflix.darkflixplus.tv.R;
import collections.CollectionUtils;
import eu.obvano.tv.fragments.AccountFragment;
import eu.obvano.tv.utils.ProviderManager;
import navigation.NavController;
import text.StringsExt;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The fragment must match the mode: an AccountFragment for 0 and a BasePlayerFragment otherwise.
 * Anything else throws ClassCastException at the cast.
 */
public final class ItemClickRouter implements androidx.leanback.widget.m_2 {
    public final int mode;
    public final Fragment fragment;

    public ItemClickRouter(int i2, Fragment fragment) {
        this.mode = i2;
        this.fragment = fragment;
    }

    @Override
    public final void a(androidx.leanback.widget.l1_2.a_2 itemViewHolder, Object obj, androidx.leanback.widget.s1_2.b_2 rowViewHolder, androidx.leanback.widget.p1_2 row) {
        // Mode 0 routes account menu items; any other mode forwards the click to the player's row listeners.
        switch (this.mode) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) this.fragment;
                int i3 = AccountFragment.INITIAL_INDEX;
                if (obj instanceof AppPreferencesItem) {
                    // In every branch, a null nav controller means the click is dropped silently.
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        NavController.navigate(navController, "app_preferences", null, 6);
                        return;
                    }
                    return;
                } else if (obj instanceof ProfileSelectionItem) {
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        NavController.navigate(navController, "profile_selection?is_dismissable=true", null, 6);
                        return;
                    }
                    return;
                } else if (obj instanceof DeepLinkItem) {
                    // The segments are copied because remove(0) mutates the list. The first
                    // segment becomes the route head and buildRoute receives the rest; ["vod",
                    // "42"] gives head "vod" and list ["42"]. An empty list throws
                    // IndexOutOfBoundsException.
                    ArrayList routeSegments = CollectionUtils.toMutableList((Collection) ((DeepLinkItem) obj).routeSegments);
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        NavController.navigate(navController, AppUtilsKt.buildRoute(routeSegments, (String) routeSegments.remove(0), 1), null, 6);
                        return;
                    }
                    return;
                } else if (obj instanceof FavoriteChannelsItem) {
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        NavController.navigate(navController, "favorite_channels", null, 6);
                        return;
                    }
                    return;
                } else if (obj instanceof LoginItem) {
                    ProviderManager providerManager = ProviderManager.shared;
                    // When no provider is set, the click does not navigate to the login route. It
                    // is handed to the nav host fragment under "AccountFragment.onNavigateToLogin"
                    // with an empty bundle.
                    if (providerManager.providerFlow.getValue() == null) {
                        Fragment navHostFragment = accountFragment.requireActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container_view);
                        navHostFragment.y().Z(Bundle.EMPTY, "AccountFragment.onNavigateToLogin");
                        return;
                    } else {
                        NavController navController = accountFragment.getNavControllerOrNull();
                        if (navController != null) {
                            NavController.navigate(navController, "login?is_dismissable=true", null, 6);
                            return;
                        }
                        return;
                    }
                } else if (obj instanceof LogoutItem) {
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        NavController.navigate(navController, "logout_confirmation", null, 6);
                        return;
                    }
                    return;
                } else if (obj instanceof QrScanItem) {
                    NavController navController = accountFragment.getNavControllerOrNull();
                    if (navController != null) {
                        NavController.navigate(navController, "qr_scan", null, 6);
                        return;
                    }
                    return;
                } else if (obj instanceof SystemSettingsItem) {
                    String settingsPin = accountFragment.getString(R.string.settings_pin);
                    if (StringsExt.equals("acmeGooglePlayStore", "AtvLauncher", true)) {
                        Intent intent = new Intent("android.settings.SETTINGS");
                        intent.addFlags(67108864);
                        accountFragment.startActivity(intent);
                        return;
                    } else if (settingsPin.length() == 4) {
                        NavController navController = accountFragment.getNavControllerOrNull();
                        if (navController != null) {
                            NavController.navigate(navController, "system_settings_pin/".concat(settingsPin), null, 6);
                            return;
                        }
                        return;
                    } else {
                        NavController navController = accountFragment.getNavControllerOrNull();
                        if (navController != null) {
                            NavController.navigate(navController, "system_settings", null, 6);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            default:
                BasePlayerFragment basePlayerFragment = (BasePlayerFragment) this.fragment;
                int i2 = BasePlayerFragment.INITIAL_VALUE;
                // Every row listener receives the same click. The row passes through only when it
                // is a p1_2, otherwise null.
                for (androidx.leanback.widget.z0_2 listener : basePlayerFragment.rowListeners) {
                    listener.a(itemViewHolder, obj, rowViewHolder, (androidx.leanback.widget.p1_2) (!(row instanceof androidx.leanback.widget.p1_2) ? null : row));
                }
                return;
        }
    }
}
