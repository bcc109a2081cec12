package app.core;

import android.content.Context;

/**
 * Holds the application context for the network client.
 */
public final class ContextProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }
}
