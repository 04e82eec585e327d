// Stand-in for the Flutter Firestore plugin's registry: one Firestore per app name.
package pigeon;

import firestore.FirestoreInstance;

import java.util.HashMap;

public final class FirestorePluginRegistry {
    public static final HashMap<String, FirestoreInstance> instances = new HashMap<>();

    public static synchronized FirestoreInstance getFirestore(AppRef app) {
        return instances.computeIfAbsent(app.appName, FirestoreInstance::new);
    }
}
