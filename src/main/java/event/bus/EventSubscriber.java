/*
 * Callback through which a subscriber receives bus events.
 */
package event.bus;

public interface EventSubscriber {
    void onEvent(PendingEvent e);
}
