// Stand-in for the Flutter Firebase core plugin's reply to an app's initialisation.
package firebasecore;

import firebase.AppOptions;

import java.util.Map;

public final class InitializeResponse {
    public final String name;
    public final AppOptions options;
    public final String authDomain;
    public final Map<String, Object> pluginConstants;

    public InitializeResponse(String name, AppOptions options, String authDomain, Map<String, Object> pluginConstants) {
        this.name = name;
        this.options = options;
        this.authDomain = authDomain;
        this.pluginConstants = pluginConstants;
    }
}
