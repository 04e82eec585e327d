// Stand-in for the Flutter Firebase core plugin's options message, as Dart sends it.
package firebasecore;

public final class PluginAppOptions {
    public String apiKey;
    public String appId;
    public String databaseUrl;
    public String trackingId;
    public String messagingSenderId;
    public String storageBucket;
    public String measurementId;
    public String projectId;
    public String authDomain;
}
