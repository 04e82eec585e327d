// Stand-in for the Flutter Firestore plugin's read options: source is serverAndCache, server or cache; serverTimestampBehavior is none, estimate or previous.
package pigeon;

public final class GetOptionsMessage {
    public String source;
    public String serverTimestampBehavior;
}
