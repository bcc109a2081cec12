/*
 * Names the screens of the app as final one-object subclasses of an abstract base whose only state
 * is a display label, the type PlaybackTracker.onScreenChanged takes. Labels are title case with
 * spaces and may hold symbols such as "&". Screens that also have a static field on Screen build
 * INSTANCE with a null test, so that field and INSTANCE end up as one object whichever class Java
 * initializes first. Screen overrides neither equals nor hashCode, so a newly constructed screen
 * never equals a shared one.
 */
package analytics;

public abstract class Screen {
    /**
     * Set once by the constructor; since equality is by identity, two screens with the same label
     * are still different values.
     */
    public final String name;

    /**
     * Public, so screens can be declared outside this class too; the label is stored as given,
     * without checks.
     */
    public Screen(String name) {
        this.name = name;
    }

    public static final class AssetDetail extends Screen {
        /**
         * If Screen initializes first, Screen.AssetDetail is still null here, so this line creates
         * the object and Screen then copies it from INSTANCE; if this class starts first, Screen's
         * initializer runs before this line, creates the object itself, and this line picks it up.
         */
        public static final AssetDetail INSTANCE = Screen.AssetDetail != null ? Screen.AssetDetail : new AssetDetail();

        public AssetDetail() {
            super("Asset Detail");
        }
    }

    public static final class Home extends Screen {
        /**
         * Same null test as AssetDetail, keeping Screen.Home and Home.INSTANCE on one object.
         */
        public static final Home INSTANCE = Screen.Home != null ? Screen.Home : new Home();

        public Home() {
            super("Home");
        }
    }

    public static final class YoutubePlayer extends Screen {
        /**
         * The label's capitals differ from the class name, so labels cannot be derived from class
         * names.
         */
        public static final YoutubePlayer INSTANCE = Screen.YoutubePlayer != null ? Screen.YoutubePlayer : new YoutubePlayer();

        public YoutubePlayer() {
            super("YouTube Player");
        }
    }

    public static final class XvideosWebView extends Screen {
        /**
         * No field on Screen refers to this screen, so INSTANCE is created directly and callers
         * reach the shared object through it.
         */
        public static final XvideosWebView INSTANCE = new XvideosWebView();

        public XvideosWebView() {
            super("XVideos Web View");
        }
    }

    public static final class WebView2 extends Screen {
        /**
         * The class name ends in 2, but the label is plain "Web View".
         */
        public static final WebView2 INSTANCE = new WebView2();

        public WebView2() {
            super("Web View");
        }
    }

    public static final class Vod extends Screen {
        /**
         * Paired with Screen.Vod by the same null test; the label is the upper-case abbreviation.
         */
        public static final Vod INSTANCE = Screen.Vod != null ? Screen.Vod : new Vod();

        public Vod() {
            super("VOD");
        }
    }

    public static final class TvGuide extends Screen {
        /**
         * A different screen from PlayerTvGuideMenu, which has its own label.
         */
        public static final TvGuide INSTANCE = new TvGuide();

        public TvGuide() {
            super("TV Guide");
        }
    }

    public static final class SystemSettings extends Screen {
        public static final SystemSettings INSTANCE = new SystemSettings();

        public SystemSettings() {
            super("System Settings");
        }
    }

    public static final class SessionError extends Screen {
        /**
         * Like the other error and timeout screens here, it has no Screen-level field and is
         * reached through INSTANCE.
         */
        public static final SessionError INSTANCE = new SessionError();

        public SessionError() {
            super("Session Error");
        }
    }

    public static final class Search extends Screen {
        /**
         * Paired with Screen.Search through the null test.
         */
        public static final Search INSTANCE = Screen.Search != null ? Screen.Search : new Search();

        public Search() {
            super("Search");
        }
    }

    public static final class Recordings extends Screen {
        /**
         * Paired with Screen.Recordings through the null test; it is separate from the recording
         * sources in AnalyticsSource, which are another type.
         */
        public static final Recordings INSTANCE = Screen.Recordings != null ? Screen.Recordings : new Recordings();

        public Recordings() {
            super("Recordings");
        }
    }

    public static final class QrCodeLogin extends Screen {
        /**
         * One of three login screens, with Login and MacAddressLogin; each has its own label and
         * no Screen-level field.
         */
        public static final QrCodeLogin INSTANCE = new QrCodeLogin();

        public QrCodeLogin() {
            super("QR Code Login");
        }
    }

    public static final class Pin extends Screen {
        /**
         * The label is the upper-case "PIN" rather than title case.
         */
        public static final Pin INSTANCE = new Pin();
        /** The same screen, under the name the pin screens read it by. */
        public static final Pin PIN = INSTANCE;

        public Pin() {
            super("PIN");
        }
    }

    public static final class PornhubWebView extends Screen {
        public static final PornhubWebView INSTANCE = new PornhubWebView();

        public PornhubWebView() {
            super("Pornhub Web View");
        }
    }

    public static final class Player extends Screen {
        public static final Player INSTANCE = new Player();

        public Player() {
            super("Player");
        }
    }

    public static final class PlayerAssetDetailMenu extends Screen {
        /**
         * Of the in-player menu screens, only this one has a Screen-level field, so only it uses
         * the null-tested INSTANCE.
         */
        public static final PlayerAssetDetailMenu INSTANCE = Screen.PlayerAssetDetailMenu != null ? Screen.PlayerAssetDetailMenu : new PlayerAssetDetailMenu();

        public PlayerAssetDetailMenu() {
            super("Player Asset Detail Menu");
        }
    }

    public static final class PlayerChannelCategoriesMenu extends Screen {
        public static final PlayerChannelCategoriesMenu INSTANCE = new PlayerChannelCategoriesMenu();

        public PlayerChannelCategoriesMenu() {
            super("Player Channel Categories Menu");
        }
    }

    public static final class PlayerChannelsMenu extends Screen {
        public static final PlayerChannelsMenu INSTANCE = new PlayerChannelsMenu();

        public PlayerChannelsMenu() {
            super("Player Channels Menu");
        }
    }

    public static final class PlayerEventsMenu extends Screen {
        public static final PlayerEventsMenu INSTANCE = new PlayerEventsMenu();

        public PlayerEventsMenu() {
            super("Player Events Menu");
        }
    }

    public static final class PlayerTvGuideMenu extends Screen {
        public static final PlayerTvGuideMenu INSTANCE = new PlayerTvGuideMenu();

        public PlayerTvGuideMenu() {
            super("Player TV Guide Menu");
        }
    }

    public static final class PlaybackTimeout extends Screen {
        public static final PlaybackTimeout INSTANCE = new PlaybackTimeout();

        public PlaybackTimeout() {
            super("Playback Timeout");
        }
    }

    public static final class OutdatedVersion extends Screen {
        public static final OutdatedVersion INSTANCE = new OutdatedVersion();

        public OutdatedVersion() {
            super("Outdated Version");
        }
    }

    public static final class NoInternetError extends Screen {
        public static final NoInternetError INSTANCE = new NoInternetError();

        public NoInternetError() {
            super("No Internet Error");
        }
    }

    public static final class NextPlaybackItems extends Screen {
        /**
         * Paired with Screen.NextPlaybackItems by the null test.
         */
        public static final NextPlaybackItems INSTANCE = Screen.NextPlaybackItems != null ? Screen.NextPlaybackItems : new NextPlaybackItems();

        public NextPlaybackItems() {
            super("Next Playback Items");
        }
    }

    public static final class Notifications extends Screen {
        /**
         * Paired with Screen.Notifications by the null test.
         */
        public static final Notifications INSTANCE = Screen.Notifications != null ? Screen.Notifications : new Notifications();

        public Notifications() {
            super("Notifications");
        }
    }

    public static final class MyApps extends Screen {
        public static final MyApps INSTANCE = new MyApps();

        public MyApps() {
            super("My Apps");
        }
    }

    public static final class MacAddressLogin extends Screen {
        public static final MacAddressLogin INSTANCE = new MacAddressLogin();

        public MacAddressLogin() {
            super("MAC Address Login");
        }
    }

    public static final class LogoutConfirmation extends Screen {
        /**
         * The logout and exit confirmation screens are separate types with no Screen-level field.
         */
        public static final LogoutConfirmation INSTANCE = new LogoutConfirmation();

        public LogoutConfirmation() {
            super("Logout Confirmation");
        }
    }

    public static final class Login extends Screen {
        public static final Login INSTANCE = new Login();

        public Login() {
            super("Login");
        }
    }

    public static final class IncorrectDateTimeError extends Screen {
        /**
         * The label contains "&", so code that escapes or splits labels must allow that character.
         */
        public static final IncorrectDateTimeError INSTANCE = new IncorrectDateTimeError();

        public IncorrectDateTimeError() {
            super("Incorrect Date & Time Error");
        }
    }

    public static final class ImageDetail extends Screen {
        /**
         * Not the same type as AnalyticsSource.ImageDetailSource; inside Screen, the name
         * ImageDetail means this class.
         */
        public static final ImageDetail INSTANCE = new ImageDetail();

        public ImageDetail() {
            super("Image Detail");
        }
    }

    public static final class ExitConfirmation extends Screen {
        public static final ExitConfirmation INSTANCE = new ExitConfirmation();

        public ExitConfirmation() {
            super("Exit Confirmation");
        }
    }

    public static final class DvbRegionSelection extends Screen {
        /**
         * Paired with Screen.DvbRegionSelection by the null test; the label keeps DVB in capitals.
         */
        public static final DvbRegionSelection INSTANCE = Screen.DvbRegionSelection != null ? Screen.DvbRegionSelection : new DvbRegionSelection();

        public DvbRegionSelection() {
            super("DVB Region Selection");
        }
    }

    public static final class ClosedCaptionsSelection extends Screen {
        /**
         * The captions, bitrate and audio selection screens have no Screen-level field and are
         * reached through INSTANCE.
         */
        public static final ClosedCaptionsSelection INSTANCE = new ClosedCaptionsSelection();

        public ClosedCaptionsSelection() {
            super("Closed Captions Selection");
        }
    }

    public static final class Channels extends Screen {
        public static final Channels INSTANCE = new Channels();

        public Channels() {
            super("Channels");
        }
    }

    public static final class BitrateSelection extends Screen {
        public static final BitrateSelection INSTANCE = new BitrateSelection();

        public BitrateSelection() {
            super("Bitrate Selection");
        }
    }

    public static final class AudioSelection extends Screen {
        public static final AudioSelection INSTANCE = new AudioSelection();

        public AudioSelection() {
            super("Audio Selection");
        }
    }

    public static final class AppPreferences extends Screen {
        public static final AppPreferences INSTANCE = new AppPreferences();

        public AppPreferences() {
            super("App Preferences");
        }
    }

    public static final class ProviderSelection extends Screen {
        /**
         * Provider selection and profile selection are separate screens with distinct labels.
         */
        public static final ProviderSelection INSTANCE = new ProviderSelection();

        public ProviderSelection() {
            super("Provider Selection");
        }
    }

    public static final class ProfileSelection extends Screen {
        public static final ProfileSelection INSTANCE = new ProfileSelection();

        public ProfileSelection() {
            super("Profile Selection");
        }
    }

    public static final class Account extends Screen {
        public static final Account INSTANCE = new Account();

        public Account() {
            super("Account");
        }
    }

    /*
     * The shared instances under the names of their classes, so Kotlin callers can write
     * Screen.Name as a value, as they would for an object.
     */
    public static final AssetDetail AssetDetail = Screen.AssetDetail.INSTANCE != null ? Screen.AssetDetail.INSTANCE : new AssetDetail();
    /**
     * Each field reads the nested INSTANCE, which starts that class's initialization; if that
     * class is already mid-initialization and so triggered Screen, INSTANCE is still null, and
     * this side creates the object that INSTANCE then takes.
     */
    public static final DvbRegionSelection DvbRegionSelection = Screen.DvbRegionSelection.INSTANCE != null ? Screen.DvbRegionSelection.INSTANCE : new DvbRegionSelection();
    public static final Home Home = Screen.Home.INSTANCE != null ? Screen.Home.INSTANCE : new Home();
    public static final NextPlaybackItems NextPlaybackItems = Screen.NextPlaybackItems.INSTANCE != null ? Screen.NextPlaybackItems.INSTANCE : new NextPlaybackItems();
    public static final Notifications Notifications = Screen.Notifications.INSTANCE != null ? Screen.Notifications.INSTANCE : new Notifications();
    public static final PlayerAssetDetailMenu PlayerAssetDetailMenu = Screen.PlayerAssetDetailMenu.INSTANCE != null ? Screen.PlayerAssetDetailMenu.INSTANCE : new PlayerAssetDetailMenu();
    public static final Recordings Recordings = Screen.Recordings.INSTANCE != null ? Screen.Recordings.INSTANCE : new Recordings();
    public static final Search Search = Screen.Search.INSTANCE != null ? Screen.Search.INSTANCE : new Search();
    public static final Vod Vod = Screen.Vod.INSTANCE != null ? Screen.Vod.INSTANCE : new Vod();
    public static final YoutubePlayer YoutubePlayer = Screen.YoutubePlayer.INSTANCE != null ? Screen.YoutubePlayer.INSTANCE : new YoutubePlayer();
}
