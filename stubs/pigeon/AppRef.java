// Stand-in for the Flutter Firestore plugin's reference to a Firebase app.
package pigeon;

public final class AppRef {
    public String appName;
}
