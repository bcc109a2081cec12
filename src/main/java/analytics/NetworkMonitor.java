/*
 * Contract for querying connection, ethernet and wifi state, addresses, SSID and MAC addresses,
 * and for registering listeners that are told when those states change. release ends monitoring.
 */
package analytics;

import java.util.List;

public interface NetworkMonitor extends app.data.Monitor {
    void addListener(NetworkMonitorListener listener);
    List<String> getEthernetAddresses();
    List<String> getMacAddresses();
    List<String> getWifiAddresses();
    String getWifiSsid();
    boolean isConnected();
    boolean isEthernetConnected();
    boolean isWifiConnected();
    void release();
    void removeListener(NetworkMonitorListener listener);

    /**
     * The name some screens implement NetworkMonitorListener under.
     */
    interface Listener extends NetworkMonitorListener {
    }

    /**
     * Only onConnectionChanged carries the new state. A listener that needs ethernet or wifi
     * details must query the monitor.
     */
    interface NetworkMonitorListener {
        void onConnectionChanged(boolean connected);
        void onEthernetChanged();
        void onWifiChanged();
    }
}
