// Stand-in for OkHttp's Util as the content module's copy names it: the members its callers use.
package app.sdk.content.feed.core.util;

public final class FutureCanceller {
    public static final Object[] EMPTY_ARGS = new Object[0];

    private FutureCanceller() {
    }

    /** An AssertionError with message, caused by e. */
    public static AssertionError wrap(String message, Exception e) {
        AssertionError error = new AssertionError(message);
        error.initCause(e);
        return error;
    }
}
