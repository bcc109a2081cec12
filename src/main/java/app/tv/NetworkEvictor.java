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
  public final List<gf.v_2> clients;
  public final ConnectivityManager.NetworkCallback networkCallback;

  /**
   * @param connectivityManager  The system [ConnectivityManager]
   * @param clients              The clients whose connection pools are cleared
   */
  public NetworkEvictor(ConnectivityManager connectivityManager, List<? extends gf.v_2> clients) {
    this.connectivityManager = connectivityManager;
    // The cast is unchecked; this class only reads from the list.
    this.clients = (List<gf.v_2>) clients;
    this.networkCallback = new ConnectivityManager.NetworkCallback() {
      @Override
      public void onAvailable(Network network) {
        xg.a_2.a.a("network available -> evicting");
        
        // Evict the connections without calls from each client's pool.
        for (gf.v_2 client : NetworkEvictor.this.clients) {
          kf.g_2 pool = (kf.g_2) client.c.c;
          
          Iterator<kf.d> it = pool.e.iterator();
          
          while (it.hasNext()) {
            kf.d connection = it.next();
            Socket socketToClose = null;
            
            // The empty check, the removal, the flag and the socket read all happen under this
            // connection's lock.
            synchronized (connection) {
              if (connection.p.isEmpty()) {
                it.remove();
                connection.j = true;
                socketToClose = connection.d_3;
              }
            }
            // Connections whose p is not empty stay in the pool untouched.
            if (socketToClose == null) continue;
            
            // This runs after the lock is released, so it never executes while the connection is
            // locked.
            hf.b_2.d(socketToClose);
          }
          
          // This is checked once per client, after the whole walk.
          if (pool.e.isEmpty()) {
            pool.c.a();
          }
        }
      }
    };

    NetworkRequest request = new NetworkRequest.Builder()
        .build();
    connectivityManager.registerNetworkCallback(request, networkCallback);
  }
}
