package app.crash.ignore;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Names of exceptions the core exception monitor does not report. */
public final class IgnoredExceptions {
    public static final Set<String> names = new CopyOnWriteArraySet<>();
}
