package app.identity.heytap;

/** An identity event held back until the ids are ready (queued in PendingQueues). */
public final class PendingEvent {
}
