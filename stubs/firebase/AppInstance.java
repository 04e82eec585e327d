// Stand-in for a Firebase app: apps are kept by name, and each name serves one app.
package firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppInstance {
    private static final Map<String, AppInstance> apps = new HashMap<>();
    public final String name;
    public final AppOptions options;
    public final Context context;

    private AppInstance(String name, AppOptions options, Context context) {
        this.name = name;
        this.options = options;
        this.context = context;
    }

    /**
     * The name is used exactly as given, while FirebaseApp trims a name before storing or looking
     * it up.
     */
    public static AppInstance initialize(AppOptions options, Context context, String name) {
        synchronized (apps) {
            if (apps.containsKey(name)) {
                throw new IllegalStateException("An app named " + name + " exists already");
            }
            AppInstance app = new AppInstance(name, options, context);
            apps.put(name, app);
            return app;
        }
    }
}
