package app.data;

import java.util.List;

/**
 * The connection facts the connectivity diagnostics read: which link is up and its addresses.
 * analytics.NetworkMonitor is one.
 */
public interface Monitor {
    boolean isEthernetConnected();
    List<String> getEthernetAddresses();
    boolean isWifiConnected();
    String getWifiSsid();
    List<String> getWifiAddresses();
}
