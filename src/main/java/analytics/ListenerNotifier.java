/*
 * Runnable that ConnectivityMonitor's callback posts to the main looper to deliver one state
 * change to every listener in the monitor's set. The set is read when run executes, not when the
 * notifier is built, and connected is passed on only for kind 0.
 */
package analytics;

import java.util.Iterator;

public final class ListenerNotifier implements Runnable {

    // 0: connection changed, 1: ethernet changed, otherwise: wifi changed
    public final int kind;
    public final ConnectivityMonitor monitor;
    public final boolean connected;

    @Override
    public final void run() {
        int kind = this.kind;
        ConnectivityMonitor monitor = this.monitor;
        switch (kind) {
            case 0:
                // The live set is iterated, so a listener that adds or removes listeners inside
                // its callback makes the iterator throw ConcurrentModificationException.
                Iterator<NetworkMonitor.NetworkMonitorListener> it = monitor.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onConnectionChanged(this.connected);
                }
                return;
            case 1:
                Iterator<NetworkMonitor.NetworkMonitorListener> it2 = monitor.listeners.iterator();
                while (it2.hasNext()) {
                    it2.next().onEthernetChanged();
                }
                return;
            // Any kind other than 0 or 1 counts as a wifi change; dispatchChanges uses 2.
            default:
                Iterator<NetworkMonitor.NetworkMonitorListener> it3 = monitor.listeners.iterator();
                while (it3.hasNext()) {
                    it3.next().onWifiChanged();
                }
                return;
        }
    }

    public ListenerNotifier(ConnectivityMonitor connectivityMonitor, boolean connected, int kind) {
        this.kind = kind;
        this.monitor = connectivityMonitor;
        this.connected = connected;
    }
}
