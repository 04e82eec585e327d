// Stand-in for a Flutter plugin's reply to Dart; the plugin's caller hands it in.
package firebasecore;

public interface PluginResult {
    void success(Object result);

    void error(Throwable error);
}
