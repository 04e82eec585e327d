// Stand-in for the Flutter Firebase core plugin: its context and the auth domain recorded per app name.
package firebasecore;

import android.content.Context;

import java.util.HashMap;

public final class CorePluginHost {
    public static final HashMap<String, String> authDomains = new HashMap<>();
    public final Context context;

    public CorePluginHost(Context context) {
        this.context = context;
    }
}
