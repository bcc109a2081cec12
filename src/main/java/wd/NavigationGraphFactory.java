/*
 * Builds the app's navigation graph in code. Each destination is keyed by a route string, and the
 * {placeholders} in that route are filled from typed arguments declared on the same builder. First
 * it derives a list of distinct URI prefixes from string resources and the optional Vendor. It
 * then registers one deep link per prefix on the detail, player and vod destinations, so a URI
 * under any of those prefixes opens the matching screen. All destinations go through one
 * NavGraphBuilder that uses the controller's NavigatorProvider, and the finished NavGraph is
 * returned to the caller.
 */
package wd;

import kotlin.text.StringsKt;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.tv.ui.DvbRegionSelectionFragment;
import app.tv.ui.ExitConfirmationFragment;
import app.tv.ui.ImageDetailFragment;
import app.tv.ui.IncorrectDateTimeFragment;
import app.tv.ui.LoginFacebookFragment;
import app.tv.ui.LoginFragment;
import app.tv.ui.LoginGoogleFragment;
import app.tv.ui.LoginGuidedStepFragment;
import app.tv.ui.LoginQrFragment;
import app.tv.ui.LogoutStep;
import app.tv.ui.MacLoginFragment;
import app.tv.ui.NoInternetFragment;
import app.tv.ui.OutdatedVersionFragment;
import app.tv.ui.PinFragment;
import app.tv.ui.PinSettingsFragment;
import app.tv.ui.PlaybackScreenFragment;
import app.tv.ui.ProviderFragment;
import app.tv.ui.SessionErrorFragment;
import app.tv.ui.WebViewFragment;
import app.tv.ui.WebViewFragment2;
import app.tv.ui.WebViewFragment3;
import app.util.Utils;

import eu.obvano.data.model.Vendor;
import eu.obvano.tv.activities.AppPreferencesActivity;
import eu.obvano.tv.activities.SystemSettingsActivity;
import eu.obvano.tv.fragments.DetailFragment;
import eu.obvano.tv.fragments.FavoriteChannelsFragment;
import eu.obvano.tv.fragments.MainFragment;
import eu.obvano.tv.fragments.ProfileSelectionFragment;
import eu.obvano.tv.fragments.VodsFragment;
import eu.obvano.tv.fragments.YouTubePlayerFragment;

import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

import re.Function1;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.ActivityNavigatorDestinationBuilder;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkDslBuilder;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavType;
import androidx.navigation.NavigatorProvider;

import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder;

import xd.DateNavType;
import xd.ProfileNavType;
import xd.RemainingNetworksNavType;

import kotlin.reflect.KClass;

/**
 * Holds a single static factory method and no state, so every call builds a fresh graph from
 * scratch.
 */
public final class NavigationGraphFactory {
    /**
     * Reads only the controller's Context and NavigatorProvider. vendor may be null, and then only
     * the two resource-based prefixes feed the deep links. The provider must already hold both an
     * ActivityNavigator and a FragmentNavigator, because NavigatorProvider.getNavigator throws for
     * a navigator class that was never added.
     */
    public static final NavGraph createNavGraph(NavController navController, Vendor vendor) {
        // Context resolves portal_uri and vendor_name for the prefix list below. When vendor is
        // non-null, its deepLinkUrl gets a trailing slash if it lacks one ("abc" becomes "abc/",
        // "abc/" stays), and its urlScheme gets "://" appended. filterNotNull drops the entries a
        // null vendor or null field produces. distinct then removes repeats, so a vendor value
        // equal to a resource-built prefix does not register the same deep link twice.
        Context context = navController.getContext();

        // URI prefixes under which the deep links below are registered
        List<String> schemes = CollectionsKt.distinct(ArraysKt.filterNotNull(new String[]{
                "https://" + context.getString(br.darkflix.darkflixplus.tv.R.string.portal_uri) + "/",

                context.getString(br.darkflix.darkflixplus.tv.R.string.vendor_name) + "://",

                vendor != null ? vendor.deepLinkUrl != null ? StringsKt.endsWith(vendor.deepLinkUrl, "/", false) ? vendor.deepLinkUrl : vendor.deepLinkUrl.concat("/") : null : null,

                vendor != null ? vendor.urlScheme != null ? vendor.urlScheme.concat("://") : null : null
        }));

        // The start route "empty" must match a destination registered below; here that is the bare
        // Fragment destination. The null route argument leaves the graph itself without a route of
        // its own.
        NavGraphBuilder navGraphBuilder = new NavGraphBuilder(navController.getNavigatorProvider(), "empty", null);
        // One provider serves every destination. Each getNavigator call returns the navigator
        // stored under that class, so the repeated lookups below all reach the same instance.
        NavigatorProvider provider = navGraphBuilder.getProvider();

        ActivityNavigator activityNavigator = (ActivityNavigator) provider.getNavigator(ActivityNavigator.class);
        // An ActivityNavigator destination starts a separate activity instead of swapping a
        // fragment. app_preferences declares no arguments.
        ActivityNavigatorDestinationBuilder activityNavigatorDestinationBuilder = new ActivityNavigatorDestinationBuilder(activityNavigator, "app_preferences");
        // The Kotlin builder API takes a KClass, so each Java class is converted through
        // Reflection.getOrCreateKotlinClass before it is handed to a builder.
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(AppPreferencesActivity.class);
        activityNavigatorDestinationBuilder.setActivityClass(orCreateKotlinClass);
        navGraphBuilder.destination(activityNavigatorDestinationBuilder);

        FragmentNavigator fragmentNavigator = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(DetailFragment.class);
        // item_id and item_type are query placeholders with no default. is_transparent defaults to
        // false, so "detail?item_id=42&item_type=x" resolves item_id 42L, item_type "x" and
        // is_transparent false.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder = new FragmentNavigatorDestinationBuilder(fragmentNavigator, "detail?item_id={item_id}&item_type={item_type}&is_transparent={is_transparent}", orCreateKotlinClass2);
        NavArgumentBuilder detailItemIdArgument = new NavArgumentBuilder();
        // LongType turns the text "42" into 42L; text that is not a whole number cannot be parsed
        // into this argument.
        detailItemIdArgument.setType(NavType.LongType);
        fragmentNavigatorDestinationBuilder.argument("item_id", detailItemIdArgument.build());
        NavArgumentBuilder detailItemTypeArgument = new NavArgumentBuilder();
        detailItemTypeArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder.argument("item_type", detailItemTypeArgument.build());
        NavArgumentBuilder detailIsTransparentArgument = new NavArgumentBuilder();
        detailIsTransparentArgument.setDefaultValue(Boolean.FALSE);
        detailIsTransparentArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder.argument("is_transparent", detailIsTransparentArgument.build());
        // Adds one deep link per prefix. The loop variable is final, so each anonymous builder
        // captures its own prefix rather than the last one.
        for (final String str : schemes)
            fragmentNavigatorDestinationBuilder.deepLink(new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    // The argument handed to invoke is the deep link builder for this one link.
                    // Returning Unit.INSTANCE satisfies the Object return of Function1.
                    NavDeepLinkDslBuilder deepLink = (NavDeepLinkDslBuilder) obj;
                    // The pattern is built by Utils.appendPair from the prefix and
                    // "{item_type}/detail/{item_id}". For a prefix P, the URI P + "x/detail/42"
                    // yields item_type "x" and item_id 42. is_transparent comes from its default
                    // of false.
                    deepLink.setUriPattern(Utils.appendPair(new StringBuilder(), str, "{item_type}/detail/{item_id}"));
                    return Unit.INSTANCE;
                }
            });
        // destination() builds the destination from the builder at this point. Arguments and deep
        // links must therefore be set beforehand; anything added to the builder afterwards would
        // not reach the graph.
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder);

        FragmentNavigator fragmentNavigator2 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass3 = Reflection.getOrCreateKotlinClass(DvbRegionSelectionFragment.class);
        // dvb_network is a path segment. remaining_dvb_networks and uiStyle are query parameters,
        // and uiStyle falls back to 1 when the query omits it.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder2 = new FragmentNavigatorDestinationBuilder(fragmentNavigator2, "dvb_region_selection/{dvb_network}?remaining_dvb_networks={remaining_dvb_networks}&uiStyle={uiStyle}", orCreateKotlinClass3);
        NavArgumentBuilder dvbNetworkArgument = new NavArgumentBuilder();
        dvbNetworkArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder2.argument("dvb_network", dvbNetworkArgument.build());
        NavArgumentBuilder remainingDvbNetworksArgument = new NavArgumentBuilder();
        // remaining_dvb_networks has no default value. Converting it to and from its route text is
        // left to RemainingNetworksNavType.INSTANCE.
        remainingDvbNetworksArgument.setType(RemainingNetworksNavType.INSTANCE);
        fragmentNavigatorDestinationBuilder2.argument("remaining_dvb_networks", remainingDvbNetworksArgument.build());
        NavArgumentBuilder dvbUiStyleArgument = new NavArgumentBuilder();
        dvbUiStyleArgument.setDefaultValue(1);
        dvbUiStyleArgument.setType(NavType.IntType);
        fragmentNavigatorDestinationBuilder2.argument("uiStyle", dvbUiStyleArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder2);

        FragmentNavigator fragmentNavigator3 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass4 = Reflection.getOrCreateKotlinClass(ExitConfirmationFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder3 = new FragmentNavigatorDestinationBuilder(fragmentNavigator3, "exit_confirmation?uiStyle={uiStyle}", orCreateKotlinClass4);
        NavArgumentBuilder exitUiStyleArgument = new NavArgumentBuilder();
        // Unlike the other uiStyle arguments in this graph, this one on exit_confirmation is given
        // no default value.
        exitUiStyleArgument.setType(NavType.IntType);
        fragmentNavigatorDestinationBuilder3.argument("uiStyle", exitUiStyleArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder3);

        FragmentNavigator fragmentNavigator4 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass5 = Reflection.getOrCreateKotlinClass(LoginFacebookFragment.class);
        // Routes without arguments, such as facebook_login, are added in one step with no separate
        // builder variable.
        navGraphBuilder.destination(new FragmentNavigatorDestinationBuilder(fragmentNavigator4, "facebook_login", orCreateKotlinClass5));

        FragmentNavigator fragmentNavigator5 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass6 = Reflection.getOrCreateKotlinClass(FavoriteChannelsFragment.class);
        navGraphBuilder.destination(new FragmentNavigatorDestinationBuilder(fragmentNavigator5, "favorite_channels", orCreateKotlinClass6));

        FragmentNavigator fragmentNavigator6 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        // The start destination uses the plain androidx Fragment class. FragmentNavigator
        // instantiates it as is, with no content of its own.
        KClass orCreateKotlinClass7 = Reflection.getOrCreateKotlinClass(Fragment.class);
        navGraphBuilder.destination(new FragmentNavigatorDestinationBuilder(fragmentNavigator6, "empty", orCreateKotlinClass7));

        FragmentNavigator fragmentNavigator7 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass8 = Reflection.getOrCreateKotlinClass(LoginGoogleFragment.class);
        navGraphBuilder.destination(new FragmentNavigatorDestinationBuilder(fragmentNavigator7, "google_login", orCreateKotlinClass8));

        FragmentNavigator fragmentNavigator8 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass9 = Reflection.getOrCreateKotlinClass(OutdatedVersionFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder8 = new FragmentNavigatorDestinationBuilder(fragmentNavigator8, "outdated_version?is_update_required={is_update_required}", orCreateKotlinClass9);
        NavArgumentBuilder isUpdateRequiredArgument = new NavArgumentBuilder();
        // BoolType reads "true" or "false" from the query. No default is set for
        // is_update_required.
        isUpdateRequiredArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder8.argument("is_update_required", isUpdateRequiredArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder8);

        FragmentNavigator fragmentNavigator9 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass10 = Reflection.getOrCreateKotlinClass(ImageDetailFragment.class);
        // A path placeholder matches only one path segment. An image_url containing unescaped
        // slashes would therefore not match this route, so callers must encode it before putting
        // it in the route string.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder9 = new FragmentNavigatorDestinationBuilder(fragmentNavigator9, "image_detail/{image_url}", orCreateKotlinClass10);
        NavArgumentBuilder imageUrlArgument = new NavArgumentBuilder();
        imageUrlArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder9.argument("image_url", imageUrlArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder9);

        FragmentNavigator fragmentNavigator10 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass11 = Reflection.getOrCreateKotlinClass(IncorrectDateTimeFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder10 = new FragmentNavigatorDestinationBuilder(fragmentNavigator10, "incorrect_date_time", orCreateKotlinClass11);
        NavArgumentBuilder dateTimeUiStyleArgument = new NavArgumentBuilder();
        // The incorrect_date_time route has no uiStyle placeholder. When reached by route, this
        // argument therefore takes its default of 1.
        dateTimeUiStyleArgument.setDefaultValue(1);
        dateTimeUiStyleArgument.setType(NavType.IntType);
        fragmentNavigatorDestinationBuilder10.argument("uiStyle", dateTimeUiStyleArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder10);

        FragmentNavigator fragmentNavigator11 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass12 = Reflection.getOrCreateKotlinClass(LoginFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder11 = new FragmentNavigatorDestinationBuilder(fragmentNavigator11, "login?is_dismissable={is_dismissable}", orCreateKotlinClass12);
        NavArgumentBuilder loginIsDismissableArgument = new NavArgumentBuilder();
        // is_dismissable is a query Boolean with no default, declared the same way on the pin and
        // profile_selection routes.
        loginIsDismissableArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder11.argument("is_dismissable", loginIsDismissableArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder11);

        FragmentNavigator fragmentNavigator12 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass13 = Reflection.getOrCreateKotlinClass(LogoutStep.class);
        // The logout_confirmation route opens LogoutStep and passes no arguments.
        navGraphBuilder.destination(new FragmentNavigatorDestinationBuilder(fragmentNavigator12, "logout_confirmation", orCreateKotlinClass13));

        FragmentNavigator fragmentNavigator13 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass14 = Reflection.getOrCreateKotlinClass(MacLoginFragment.class);
        // mac_login takes no arguments.
        navGraphBuilder.destination(new FragmentNavigatorDestinationBuilder(fragmentNavigator13, "mac_login", orCreateKotlinClass14));

        FragmentNavigator fragmentNavigator14 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass15 = Reflection.getOrCreateKotlinClass(MainFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder14 = new FragmentNavigatorDestinationBuilder(fragmentNavigator14, "main?is_authenticated={is_authenticated}", orCreateKotlinClass15);
        NavArgumentBuilder isAuthenticatedArgument = new NavArgumentBuilder();
        // is_authenticated is read from the query of the main route as a Boolean and has no
        // default.
        isAuthenticatedArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder14.argument("is_authenticated", isAuthenticatedArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder14);

        FragmentNavigator fragmentNavigator15 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass16 = Reflection.getOrCreateKotlinClass(NoInternetFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder15 = new FragmentNavigatorDestinationBuilder(fragmentNavigator15, "no_internet", orCreateKotlinClass16);
        NavArgumentBuilder noInternetUiStyleArgument = new NavArgumentBuilder();
        // uiStyle is absent from the no_internet route, so navigation by route always gets the
        // default of 1 here.
        noInternetUiStyleArgument.setDefaultValue(1);
        noInternetUiStyleArgument.setType(NavType.IntType);
        fragmentNavigatorDestinationBuilder15.argument("uiStyle", noInternetUiStyleArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder15);

        FragmentNavigator fragmentNavigator16 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass17 = Reflection.getOrCreateKotlinClass(PinFragment.class);
        // profile and is_dismissable are query placeholders. The profile value is converted by
        // ProfileNavType.INSTANCE and has no default.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder16 = new FragmentNavigatorDestinationBuilder(fragmentNavigator16, "pin?profile={profile}&is_dismissable={is_dismissable}", orCreateKotlinClass17);
        NavArgumentBuilder pinIsDismissableArgument = new NavArgumentBuilder();
        pinIsDismissableArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder16.argument("is_dismissable", pinIsDismissableArgument.build());
        NavArgumentBuilder isInPlayerArgument = new NavArgumentBuilder();
        // is_in_player does not appear in the route string. It keeps its default of false unless
        // the arguments are supplied some other way than the route.
        isInPlayerArgument.setDefaultValue(Boolean.FALSE);
        isInPlayerArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder16.argument("is_in_player", isInPlayerArgument.build());
        NavArgumentBuilder profileArgument = new NavArgumentBuilder();
        profileArgument.setType(ProfileNavType.INSTANCE);
        fragmentNavigatorDestinationBuilder16.argument("profile", profileArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder16);

        FragmentNavigator fragmentNavigator17 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass18 = Reflection.getOrCreateKotlinClass(PlaybackScreenFragment.class);
        // Five query placeholders. item_id and item_type have no default. date may be left out,
        // and ignore_follow and show_greeting fall back to false.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder17 = new FragmentNavigatorDestinationBuilder(fragmentNavigator17, "player?item_id={item_id}&item_type={item_type}&date={date}&ignore_follow={ignore_follow}&show_greeting={show_greeting}", orCreateKotlinClass18);
        NavArgumentBuilder playerItemIdArgument = new NavArgumentBuilder();
        playerItemIdArgument.setType(NavType.LongType);
        fragmentNavigatorDestinationBuilder17.argument("item_id", playerItemIdArgument.build());
        NavArgumentBuilder playerItemTypeArgument = new NavArgumentBuilder();
        playerItemTypeArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder17.argument("item_type", playerItemTypeArgument.build());
        NavArgumentBuilder dateArgument = new NavArgumentBuilder();
        // date is nullable with a null default and is converted by DateNavType.INSTANCE. A route
        // or link that omits date therefore resolves it to null instead of failing.
        dateArgument.setDefaultValue(null);
        dateArgument.setNullable(true);
        dateArgument.setType(DateNavType.INSTANCE);
        fragmentNavigatorDestinationBuilder17.argument("date", dateArgument.build());
        NavArgumentBuilder ignoreFollowArgument = new NavArgumentBuilder();
        ignoreFollowArgument.setDefaultValue(Boolean.FALSE);
        ignoreFollowArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder17.argument("ignore_follow", ignoreFollowArgument.build());
        NavArgumentBuilder showGreetingArgument = new NavArgumentBuilder();
        showGreetingArgument.setDefaultValue(Boolean.FALSE);
        showGreetingArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder17.argument("show_greeting", showGreetingArgument.build());
        for (final String str : schemes)
            fragmentNavigatorDestinationBuilder17.deepLink(new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    NavDeepLinkDslBuilder deepLink = (NavDeepLinkDslBuilder) obj;
                    // For a prefix P, the URI P + "x/player/7" gives item_type "x", item_id 7 and
                    // date null. Adding "?date=..." hands that text to DateNavType.
                    deepLink.setUriPattern(Utils.appendPair(new StringBuilder(), str, "{item_type}/player/{item_id}?date={date}"));
                    return Unit.INSTANCE;
                }
            });
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder17);

        FragmentNavigator fragmentNavigator18 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass19 = Reflection.getOrCreateKotlinClass(WebViewFragment3.class);
        // The one string id is passed as a path segment to WebViewFragment3. No prefix-based deep
        // link is added for this route.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder18 = new FragmentNavigatorDestinationBuilder(fragmentNavigator18, "pornhub/{pornhub_id}", orCreateKotlinClass19);
        NavArgumentBuilder pornhubIdArgument = new NavArgumentBuilder();
        pornhubIdArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder18.argument("pornhub_id", pornhubIdArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder18);

        FragmentNavigator fragmentNavigator19 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass20 = Reflection.getOrCreateKotlinClass(ProfileSelectionFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder19 = new FragmentNavigatorDestinationBuilder(fragmentNavigator19, "profile_selection?is_dismissable={is_dismissable}", orCreateKotlinClass20);
        NavArgumentBuilder profileSelectionIsDismissableArgument = new NavArgumentBuilder();
        // A Boolean with no default, used only as a query parameter of profile_selection.
        profileSelectionIsDismissableArgument.setType(NavType.BoolType);
        fragmentNavigatorDestinationBuilder19.argument("is_dismissable", profileSelectionIsDismissableArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder19);

        FragmentNavigator fragmentNavigator20 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass21 = Reflection.getOrCreateKotlinClass(ProviderFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder20 = new FragmentNavigatorDestinationBuilder(fragmentNavigator20, "provider", orCreateKotlinClass21);
        NavArgumentBuilder providerUiStyleArgument = new NavArgumentBuilder();
        // uiStyle is not in the provider route, so it resolves to its default. That default is 0
        // here, while the other routes use 1.
        providerUiStyleArgument.setDefaultValue(0);
        providerUiStyleArgument.setType(NavType.IntType);
        fragmentNavigatorDestinationBuilder20.argument("uiStyle", providerUiStyleArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder20);

        FragmentNavigator fragmentNavigator21 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass22 = Reflection.getOrCreateKotlinClass(LoginGuidedStepFragment.class);
        // The qr_scan route opens LoginGuidedStepFragment, while qr_login below opens
        // LoginQrFragment. The route names do not mirror the class names.
        navGraphBuilder.destination(new FragmentNavigatorDestinationBuilder(fragmentNavigator21, "qr_scan", orCreateKotlinClass22));

        FragmentNavigator fragmentNavigator22 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass23 = Reflection.getOrCreateKotlinClass(LoginQrFragment.class);
        navGraphBuilder.destination(new FragmentNavigatorDestinationBuilder(fragmentNavigator22, "qr_login", orCreateKotlinClass23));

        FragmentNavigator fragmentNavigator23 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass24 = Reflection.getOrCreateKotlinClass(SessionErrorFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder23 = new FragmentNavigatorDestinationBuilder(fragmentNavigator23, "session_error?error_description={error_description}", orCreateKotlinClass24);
        NavArgumentBuilder errorDescriptionArgument = new NavArgumentBuilder();
        // error_description is nullable but given no default value. A null in the query is
        // therefore accepted.
        errorDescriptionArgument.setNullable(true);
        errorDescriptionArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder23.argument("error_description", errorDescriptionArgument.build());
        NavArgumentBuilder sessionErrorUiStyleArgument = new NavArgumentBuilder();
        // uiStyle is not a placeholder in the session_error route, so it resolves to its default
        // of 1.
        sessionErrorUiStyleArgument.setDefaultValue(1);
        sessionErrorUiStyleArgument.setType(NavType.IntType);
        fragmentNavigatorDestinationBuilder23.argument("uiStyle", sessionErrorUiStyleArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder23);

        ActivityNavigator activityNavigator2 = (ActivityNavigator) provider.getNavigator(ActivityNavigator.class);
        // system_settings is a second activity destination, launching SystemSettingsActivity with
        // no arguments.
        ActivityNavigatorDestinationBuilder activityNavigatorDestinationBuilder2 = new ActivityNavigatorDestinationBuilder(activityNavigator2, "system_settings");
        KClass orCreateKotlinClass25 = Reflection.getOrCreateKotlinClass(SystemSettingsActivity.class);
        activityNavigatorDestinationBuilder2.setActivityClass(orCreateKotlinClass25);
        navGraphBuilder.destination(activityNavigatorDestinationBuilder2);

        FragmentNavigator fragmentNavigator24 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass26 = Reflection.getOrCreateKotlinClass(PinSettingsFragment.class);
        // pin travels as a path segment and is declared as StringType. A value such as "0042"
        // therefore keeps its leading zeros rather than becoming the number 42.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder24 = new FragmentNavigatorDestinationBuilder(fragmentNavigator24, "system_settings_pin/{pin}", orCreateKotlinClass26);
        NavArgumentBuilder pinArgument = new NavArgumentBuilder();
        pinArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder24.argument("pin", pinArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder24);

        FragmentNavigator fragmentNavigator25 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass27 = Reflection.getOrCreateKotlinClass(VodsFragment.class);
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder25 = new FragmentNavigatorDestinationBuilder(fragmentNavigator25, "vod/{genre_id}", orCreateKotlinClass27);
        NavArgumentBuilder genreIdArgument = new NavArgumentBuilder();
        // genre_id defaults to 0L. Because it sits in the path, a route string that actually
        // matches "vod/{genre_id}" must still carry a value.
        genreIdArgument.setDefaultValue(0L);
        genreIdArgument.setType(NavType.LongType);
        fragmentNavigatorDestinationBuilder25.argument("genre_id", genreIdArgument.build());
        for (final String str : schemes)
            fragmentNavigatorDestinationBuilder25.deepLink(new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    NavDeepLinkDslBuilder deepLink = (NavDeepLinkDslBuilder) obj;
                    // For a prefix P, the URI P + "genre/vod/12" resolves genre_id to 12L and
                    // opens VodsFragment.
                    deepLink.setUriPattern(Utils.appendPair(new StringBuilder(), str, "genre/vod/{genre_id}"));
                    return Unit.INSTANCE;
                }
            });
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder25);

        FragmentNavigator fragmentNavigator26 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass28 = Reflection.getOrCreateKotlinClass(WebViewFragment.class);
        // url is a single path segment, so it must be encoded the same way as image_url. close_url
        // is an optional query value.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder26 = new FragmentNavigatorDestinationBuilder(fragmentNavigator26, "web_view/{url}?close_url={close_url}", orCreateKotlinClass28);
        NavArgumentBuilder urlArgument = new NavArgumentBuilder();
        urlArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder26.argument("url", urlArgument.build());
        NavArgumentBuilder closeUrlArgument = new NavArgumentBuilder();
        closeUrlArgument.setDefaultValue(null);
        // close_url is nullable with a null default, so "web_view/abc" resolves close_url to null.
        closeUrlArgument.setNullable(true);
        closeUrlArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder26.argument("close_url", closeUrlArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder26);

        FragmentNavigator fragmentNavigator27 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass29 = Reflection.getOrCreateKotlinClass(WebViewFragment2.class);
        // WebViewFragment2 receives one string id taken from the path segment. No prefix-based
        // deep link is registered for this route.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder27 = new FragmentNavigatorDestinationBuilder(fragmentNavigator27, "xvideos/{xvideos_id}", orCreateKotlinClass29);
        NavArgumentBuilder xvideosIdArgument = new NavArgumentBuilder();
        xvideosIdArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder27.argument("xvideos_id", xvideosIdArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder27);

        FragmentNavigator fragmentNavigator28 = (FragmentNavigator) provider.getNavigator(FragmentNavigator.class);
        KClass orCreateKotlinClass30 = Reflection.getOrCreateKotlinClass(YouTubePlayerFragment.class);
        // youtube_id comes from the path. item_id is a required query Long, while title and
        // youtube_channel_name may be omitted.
        FragmentNavigatorDestinationBuilder fragmentNavigatorDestinationBuilder28 = new FragmentNavigatorDestinationBuilder(fragmentNavigator28, "youtube/{youtube_id}?item_id={item_id}&title={title}&youtube_channel_name={youtube_channel_name}", orCreateKotlinClass30);
        NavArgumentBuilder youtubeItemIdArgument = new NavArgumentBuilder();
        youtubeItemIdArgument.setType(NavType.LongType);
        fragmentNavigatorDestinationBuilder28.argument("item_id", youtubeItemIdArgument.build());
        NavArgumentBuilder titleArgument = new NavArgumentBuilder();
        titleArgument.setDefaultValue(null);
        // title is nullable with a null default, as is youtube_channel_name below, so either may
        // be missing from the route.
        titleArgument.setNullable(true);
        titleArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder28.argument("title", titleArgument.build());
        NavArgumentBuilder youtubeIdArgument = new NavArgumentBuilder();
        youtubeIdArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder28.argument("youtube_id", youtubeIdArgument.build());
        NavArgumentBuilder youtubeChannelNameArgument = new NavArgumentBuilder();
        youtubeChannelNameArgument.setDefaultValue(null);
        youtubeChannelNameArgument.setNullable(true);
        youtubeChannelNameArgument.setType(NavType.StringType);
        fragmentNavigatorDestinationBuilder28.argument("youtube_channel_name", youtubeChannelNameArgument.build());
        navGraphBuilder.destination(fragmentNavigatorDestinationBuilder28);

        // Assembles every destination added above into one NavGraph whose start route is "empty".
        // Nothing here sets the graph on the controller.
        return navGraphBuilder.build();
    }
}
