package event.bus;

/**
 * Hands one event to every subscriber of the bus, newest subscriber first.
 */
public class EventDelivery implements Runnable {

    public final EventBus bus;
    public final PendingEvent event;

    public EventDelivery(EventBus bus, PendingEvent event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        event.dequeueTime = System.currentTimeMillis();
        for (EventSubscriber subscriber : bus.subscribers) {
            subscriber.onEvent(event);
        }
    }
}
