// Stand-in for the Firestore SDK's shared executors.
package tasks;

import executors.InlineExecutor;

public final class ResultExecutors {
    public static final InlineExecutor defaultExecutor = new InlineExecutor();
}
