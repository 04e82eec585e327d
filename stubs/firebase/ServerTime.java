// Stand-in for Firestore's timestamp: a point in time, kept in epoch milliseconds.
package firebase;

import java.util.Date;

public final class ServerTime {
    /**
     * Only milliseconds are kept, while Firestore's Timestamp holds seconds plus nanoseconds.
     */
    public final long millis;

    public ServerTime(long millis) {
        this.millis = millis;
    }

    public Date toDate() {
        return new Date(millis);
    }
}
