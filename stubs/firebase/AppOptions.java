// Stand-in for Firebase's app options: the values an app is initialised with.
package firebase;

public final class AppOptions {
    public final String appId;
    public final String apiKey;
    public final String databaseUrl;
    public final String trackingId;
    public final String messagingSenderId;
    public final String storageBucket;
    public final String measurementId;
    public final String projectId;

    /**
     * No field is checked here, so an empty appId is accepted, unlike FirebaseOptions, which
     * refuses an empty application id when built.
     */
    public AppOptions(String appId, String apiKey, String databaseUrl, String trackingId, String messagingSenderId,
            String storageBucket, String measurementId, String projectId) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.trackingId = trackingId;
        this.messagingSenderId = messagingSenderId;
        this.storageBucket = storageBucket;
        this.measurementId = measurementId;
        this.projectId = projectId;
    }
}
