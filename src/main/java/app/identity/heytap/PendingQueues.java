/*
 * Two process-wide static lists: one of pending events and one of pending string keys.
 */
package app.identity.heytap;

import java.util.LinkedList;

public class PendingQueues {
    public static final LinkedList<PendingEvent> pendingEvents = new LinkedList<>();
    public static final LinkedList<String> pendingKeys = new LinkedList<>();
}
