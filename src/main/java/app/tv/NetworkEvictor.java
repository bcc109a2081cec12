package app.tv;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import java.net.Socket;
import java.util.Iterator;
import java.util.List;

/**
 * Whenever a network becomes available, removes every connection that carries no calls from the
 * connection pool of each client and closes its socket.
 */
public final class NetworkEvictor {

  public final ConnectivityManager connectivityManager;
  public final List<okhttp3.OkHttpClient> clients;
  public final ConnectivityManager.NetworkCallback networkCallback;

  /**
   * @param connectivityManager  The system [ConnectivityManager]
   * @param clients              The clients whose connection pools are cleared
   */
  public NetworkEvictor(ConnectivityManager connectivityManager, List<? extends okhttp3.OkHttpClient> clients) {
    this.connectivityManager = connectivityManager;
    // The cast is unchecked; this class only reads from the list.
    this.clients = (List<okhttp3.OkHttpClient>) clients;
    this.networkCallback = new ConnectivityManager.NetworkCallback() {
      @Override
      public void onAvailable(Network network) {
        timber.log.Timber.d("network available -> evicting");
        
        // Evict the connections without calls from each client's pool.
        for (okhttp3.OkHttpClient client : NetworkEvictor.this.clients) {
          client.connectionPool().evictAll();
        }
      }
    };

    NetworkRequest request = new NetworkRequest.Builder()
        .build();
    connectivityManager.registerNetworkCallback(request, networkCallback);
  }
}
