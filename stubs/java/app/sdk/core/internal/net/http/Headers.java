// Stand-in for OkHttp's Headers as the project's copy names it: a message's header names and values, in order.
package app.sdk.core.internal.net.http;

public final class Headers {
    public final String[] namesAndValues;

    private Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /** Headers from alternating names and values. */
    public static Headers of(String... namesAndValues) {
        if (namesAndValues.length % 2 != 0) throw new IllegalArgumentException("Expected alternating header names and values");
        return new Headers(namesAndValues.clone());
    }

    /** The last value of the named header (the name's case ignored), or null. */
    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) return namesAndValues[i + 1];
        }
        return null;
    }
}
