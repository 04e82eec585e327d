/*
 * Holds one shared, empty, unmodifiable set used as a sentinel. A separately built empty set is a
 * different object, so it does not match.
 */
package app.filter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class KeySets {
    /** Stands for "every key"; KeySetPredicate compares against it by identity. */
    public static final Set<String> MATCH_ALL = Collections.unmodifiableSet(new HashSet<>());
}
