/*
 * Holds SessionLogger listeners in an insertion-ordered set that ignores duplicates, and removal
 * is synchronized on the registry instance.
 */
package app.ads.listeners;

import java.util.LinkedHashSet;
import java.util.Set;

import app.ads.sdk.feed.core.session.SessionLogger;

public final class ListenerRegistry {

    public final Set<SessionLogger> listeners = new LinkedHashSet<>();

    public synchronized void removeListener(SessionLogger listener) {
        listeners.remove(listener);
    }
}
