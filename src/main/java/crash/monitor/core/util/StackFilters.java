package crash.monitor.core.util;

/** Filters over the lines of a printed stack. */
public final class StackFilters {

    /** Decides, line by line, which lines of a stack are kept. */
    public abstract static class StackFilter {
        public abstract boolean accept(String line);
    }
}
