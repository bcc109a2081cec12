/*
 * Watches device connectivity through ConnectivityManager and tells registered listeners, on the
 * main looper, when overall connectivity, ethernet or wifi state flips. The constructor registers
 * networkCallback for all networks at once. Every callback event then re-queries isConnected,
 * isEthernetConnected and isWifiConnected and compares the results with the last values the
 * callback saw. The queries branch on SDK level: from API 23 they inspect the active network, and
 * below it they scan the NetworkInfo of every network. The address and MAC helpers answer on
 * demand without touching the callback state, and release undoes the registration, drops queued
 * notifications and forgets all listeners.
 */
package analytics;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;

public final class ConnectivityMonitor implements NetworkMonitor {

    public final ConnectivityManager connectivityManager;

    public final WifiManager wifiManager;

    public final Handler mainHandler;

    public final String fallbackMacs;

    /**
     * Insertion-ordered set, so adding the same listener twice keeps one entry and notifications
     * reach listeners in the order they were added.
     */
    public final LinkedHashSet listeners;

    public final ConnectivityCallback networkCallback;

    /**
     * Remembers the last reported value of each of the three flags, all starting false. If the
     * device is already online at registration, the first event reports connected as true. If it
     * is offline, nothing is posted until a state actually flips.
     */
    public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        public boolean connected;
        public boolean wifiConnected;
        public boolean ethernetConnected;

        /**
         * Each flag is compared and posted separately, in the order connection, ethernet, wifi,
         * and mainHandler runs the posts in that order. Example: moving from wifi to ethernet
         * while staying online posts only kinds 1 and 2, with no connection change. The state
         * comes from the same query methods callers use, not from the Network passed to the
         * callback.
         */
        public final void dispatchChanges() {
            boolean connected = ConnectivityMonitor.this.isConnected();
            if (this.connected != connected) {
                this.connected = connected;
                // Posting moves the listener calls onto the main looper, whatever thread delivered
                // the callback. The stored flag is updated first, so the next event compares
                // against the new value.
                ConnectivityMonitor.this.mainHandler.post(new ListenerNotifier(ConnectivityMonitor.this, connected, 0));
            }
            boolean ethernetConnected = ConnectivityMonitor.this.isEthernetConnected();
            if (this.ethernetConnected != ethernetConnected) {
                this.ethernetConnected = ethernetConnected;
                ConnectivityMonitor.this.mainHandler.post(new ListenerNotifier(ConnectivityMonitor.this, ethernetConnected, 1));
            }
            boolean wifiConnected = ConnectivityMonitor.this.isWifiConnected();
            if (this.wifiConnected != wifiConnected) {
                this.wifiConnected = wifiConnected;
                ConnectivityMonitor.this.mainHandler.post(new ListenerNotifier(ConnectivityMonitor.this, wifiConnected, 2));
            }
        }

        /**
         * This override and every one below only chain to super and re-run dispatchChanges. Which
         * event fired does not matter, only the states that result from it.
         */
        @Override
        public final void onAvailable(Network network) {
            super.onAvailable(network);
            dispatchChanges();
        }

        @Override
        public final void onBlockedStatusChanged(Network network, boolean blocked) {
            super.onBlockedStatusChanged(network, blocked);
            dispatchChanges();
        }

        @Override
        public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            dispatchChanges();
        }

        @Override
        public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
            dispatchChanges();
        }

        @Override
        public final void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            dispatchChanges();
        }

        @Override
        public final void onLost(Network network) {
            super.onLost(network);
            dispatchChanges();
        }

        @Override
        public final void onUnavailable() {
            super.onUnavailable();
            dispatchChanges();
        }
    }

    /**
     * Registration happens here, so callback events can arrive as soon as the constructor returns.
     * The request comes from an unmodified NetworkRequest.Builder, and release is the only place
     * that unregisters it.
     */
    public ConnectivityMonitor(ConnectivityManager connectivityManager, String macAddresses, WifiManager wifiManager) {
        this.connectivityManager = connectivityManager;
        this.fallbackMacs = macAddresses;
        this.wifiManager = wifiManager;
        // Handler bound to the main looper, so every ListenerNotifier runs there.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listeners = new LinkedHashSet();
        this.networkCallback = new ConnectivityCallback();
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), this.networkCallback);
    }


    /**
     * From API 23, any active network counts as connected and its capabilities are not checked.
     * Below that, the active NetworkInfo must exist and report isConnected. With no active network
     * the result is false.
     */
    @Override
    public final boolean isConnected() {
        int n = Build.VERSION.SDK_INT;
        boolean bl = true;
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (n >= 23) {
            if (connectivityManager.getActiveNetwork() == null) return false;
            return bl;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) return false;
        if (!networkInfo.isConnected()) return false;
        return bl;
    }

    /**
     * On API 23+ this checks the active network for transport 1; below that, it checks whether any
     * network of legacy type 1 is connected. A missing active network or missing capabilities
     * gives false. The time the check took is logged through Timber in nanoseconds.
     */
    @Override
    public final boolean isWifiConnected() {
        boolean bl;
        long l = System.nanoTime();
        if (Build.VERSION.SDK_INT >= 23) {
            ConnectivityManager connectivityManager = this.connectivityManager;
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities == null) {
                    bl = false;
                } else {
                    bl = networkCapabilities.hasTransport(1);
                }
            } else {
                bl = false;
            }
        } else {
            bl = this.hasConnectionOfType(1);
        }
        timber.log.Timber.d("isWifiConnected took %d nanos", System.nanoTime() - l);
        return bl;
    }

    /**
     * Same checks as isWifiConnected, using transport 3 on API 23+ and legacy type 9 below it, and
     * without the timing log.
     */
    @Override
    public final boolean isEthernetConnected() {
        boolean bl;
        if (Build.VERSION.SDK_INT >= 23) {
            ConnectivityManager connectivityManager = this.connectivityManager;
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    bl = networkCapabilities.hasTransport(3);
                } else {
                    bl = false;
                }
            } else {
                bl = false;
            }
        } else {
            bl = this.hasConnectionOfType(9);
        }
        return bl;
    }

    /**
     * Returns the SSID exactly as WifiManager reports it for the current connection, or null when
     * getConnectionInfo gives null.
     */
    @Override
    public final String getWifiSsid() {
        WifiInfo info = this.wifiManager.getConnectionInfo();
        return info != null ? info.getSSID() : null;
    }

    /**
     * Used below API 23. For every network whose NetworkInfo matches the type and is connected, it
     * collects the host address of each link address and skips null ones, then flattens the
     * per-network lists in network order. Example: two matching networks with [a, b] and [c] give
     * [a, b, c]. A network without link properties adds nothing, and with no match the list is
     * empty.
     */
    public final ArrayList getAddressesByType(int type) {
        ConnectivityManager connectivityManager = this.connectivityManager;
        Network[] networkArray = connectivityManager.getAllNetworks();
        ArrayList<List<String>> addressesList = new ArrayList<>();
        for (Network network : networkArray) {
            LinkProperties prop;
            List<LinkAddress> linkAddresses;
            ArrayList<String> addresses;
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.getType() == type && networkInfo.isConnected()
                    && (prop = connectivityManager.getLinkProperties(network)) != null
                    && (linkAddresses = prop.getLinkAddresses()) != null) {
                addresses = new ArrayList<String>();
                for (LinkAddress linkAddress : linkAddresses) {
                    String address = linkAddress.getAddress().getHostAddress();
                    if (address == null) continue;
                    addresses.add(address);
                }
            } else {
                addresses = null;
            }
            if (addresses == null) continue;
            addressesList.add(addresses);
        }
        ArrayList<String> result = new ArrayList<String>();
        for (List<String> items : addressesList) {
            kotlin.collections.CollectionsKt.addAll(result, items);
        }
        return result;
    }

    /**
     * Stops at the first connected network of the given legacy type; false when getAllNetworks
     * returns no networks.
     */
    public final boolean hasConnectionOfType(int type) {
        ConnectivityManager connectivityManager = this.connectivityManager;
        Network[] networkArray = connectivityManager.getAllNetworks();
        boolean bl = false;
        for (Network network : networkArray) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.getType() == type && networkInfo.isConnected()) {
                bl = true;
                break;
            }
        }
        return bl;
    }

    /**
     * ListenerNotifier reads the set when it runs, so a listener added after a change was posted
     * but before that post runs still receives it.
     */
    @Override
    public final void addListener(NetworkMonitor.NetworkMonitorListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener(NetworkMonitor.NetworkMonitorListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Collects hardware addresses of non-loopback interfaces whose display name starts with
     * lowercase "eth", and the match is case-sensitive. Each byte becomes two uppercase hex digits
     * with no separators, so bytes 0x0A and 0xFF give "0AFF". Interfaces without a hardware
     * address are skipped.
     */
    @Override
    public final List<String> getMacAddresses() {
        try {
            List macAdresses;
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            Iterable<NetworkInterface> iterable = Collections.list(enumeration);
            ArrayList<String> collection = new ArrayList<>();
            for (NetworkInterface networkInterface : iterable) {
                if (networkInterface.isLoopback()) continue;
                String string = networkInterface.getDisplayName();
                if (string == null || !kotlin.text.StringsKt.startsWith(string, "eth", false)) continue;
                byte[] arrby = networkInterface.getHardwareAddress();
                if (arrby == null) continue;
                StringBuilder stringBuilder = new StringBuilder();
                for (byte item : arrby) {
                    // Formatting a Byte with %X prints its unsigned value, so a negative byte such
                    // as -1 gives "FF" with no sign and no extra digits.
                    String hex = String.format("%02X", Arrays.copyOf(new Object[]{item}, 1));
                    stringBuilder.append(hex);
                }
                String mac = stringBuilder.toString();
                // An empty hardware address yields a blank string, which is dropped here.
                if (kotlin.text.StringsKt.isBlank(mac)) continue;
                collection.add(mac);
            }
            macAdresses = collection;
            if (collection.isEmpty()) {
                String fallback = this.fallbackMacs;
                // The fallbackMacs string is used only when no interface qualifies. Without it,
                // kotlin.collections.CollectionsKt.emptyList() is returned.
                macAdresses = fallback != null ? kotlin.collections.CollectionsKt.listOf(fallback) : kotlin.collections.CollectionsKt.emptyList();
            }
            return (List<String>) macAdresses;
        } catch (Throwable throwable) {
            // Checked exceptions, such as a SocketException from getNetworkInterfaces, reach the
            // caller as they are, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * On API 23+ this returns the active network's addresses only when that network is ethernet,
     * so an ethernet link that is not the active network is not reported. Below API 23 it scans
     * all networks of legacy type 9.
     */
    @Override
    public final List<String> getEthernetAddresses() {
        if (Build.VERSION.SDK_INT >= 23) {
            return this.isEthernetConnected() ? this.getActiveAddresses() : kotlin.collections.CollectionsKt.emptyList();
        }
        return this.getAddressesByType(9);
    }

    /**
     * Mirror of getEthernetAddresses, using the wifi check and legacy type 1.
     */
    @Override
    public final List<String> getWifiAddresses() {
        if (Build.VERSION.SDK_INT >= 23) {
            return this.isWifiConnected() ? this.getActiveAddresses() : kotlin.collections.CollectionsKt.emptyList();
        }
        return this.getAddressesByType(1);
    }

    /**
     * Returns the host addresses from the active network's link properties, in their listed order,
     * skipping any whose host string is null. The list is empty when there is no active network or
     * no link properties.
     */
    public final List<String> getActiveAddresses() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
        if (linkProperties == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
        ArrayList<String> destination = new ArrayList<>();
        for (LinkAddress linkAddress : linkAddresses) {
            String address = linkAddress.getAddress().getHostAddress();
            if (address == null) continue;
            destination.add(address);
        }
        return destination;
    }

    /**
     * Unregistering stops dispatchChanges, and removing all messages drops any ListenerNotifier
     * posts still queued. Nothing registers the callback again, so the monitor reports no further
     * changes after this.
     */
    @Override
    public final void release() {
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        this.mainHandler.removeCallbacksAndMessages(null);
        this.listeners.clear();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
