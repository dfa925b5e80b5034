/*
 * Static atomic state shared across threads; RequestCallback resets inFlight when a request
 * finishes.
 */
package app.feed.api;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 共享的状态管理器
 */
public class SessionState {

    public static AtomicInteger counter = new AtomicInteger(0);
    public static AtomicBoolean inFlight = new AtomicBoolean(false);
}
