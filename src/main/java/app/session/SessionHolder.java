/*
 * Lazily builds one shared ApiClient under a lock on INSTANCE and returns that same client on
 * every later call.
 */
package app.session;

import api.ApiClient;

import android.content.Context;

public final class SessionHolder {
    public static final SessionHolder INSTANCE = new SessionHolder();
    public ApiClient client = null;

    public static ApiClient getClient(Context context) {
        SessionHolder holder = INSTANCE;
        ApiClient apiClient;
        synchronized (holder) {
            if (holder.client == null) {
                // Only the first caller's context is used, and it is the application context
                // whenever that is non-null.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                holder.client = new ApiClient(3, appContext);
            }
            apiClient = holder.client;
        }
        return apiClient;
    }
}
