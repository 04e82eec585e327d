// Stand-in for the Flutter Firestore plugin's aggregate source.
package pigeon;

public enum AggregateSourceValue {
    SERVER
}
