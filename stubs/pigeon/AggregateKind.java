// Stand-in for the Flutter Firestore plugin's aggregate kinds.
package pigeon;

public enum AggregateKind {
    COUNT, SUM, AVERAGE
}
