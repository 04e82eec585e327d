// Stand-in for the Flutter Firebase core plugin's initialisation work for one app.
package firebasecore;

import com.google.android.gms.tasks.TaskCompletionSource;

import firebase.AppInstance;

import java.util.HashMap;

public final class AppInitTask implements Runnable {
    public final AppInstance app;
    public final TaskCompletionSource<InitializeResponse> source;

    public AppInitTask(CorePluginHost host, AppInstance app, TaskCompletionSource<InitializeResponse> source) {
        this.app = app;
        this.source = source;
    }

    @Override
    public void run() {
        // No other Firebase plugin is registered here, so there are no plugin constants to add.
        source.setResult(new InitializeResponse(app.name, app.options, CorePluginHost.authDomains.get(app.name), new HashMap<>()));
    }
}
