/*
 * Holds an integer kind and a Context. Both are set once in the constructor and read directly as
 * public fields.
 */
package api;

import android.content.Context;

/** The process-wide client that SessionHolder builds. */
public final class ApiClient {
    public final int kind;
    public final Context context;

    public ApiClient(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }
}
