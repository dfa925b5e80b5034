package app.identity.heytap;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A set of allowed values, and named sets beside it; subclasses decide which of them a check uses.
 */
public abstract class ListMatcher {
    public final HashSet<String> entries;
    public final HashMap<String, HashSet<String>> groups;

    public ListMatcher(HashSet<String> entries, HashMap<String, HashSet<String>> groups) {
        this.entries = entries;
        this.groups = groups;
    }

    public abstract boolean isAllowed(String value);

    public abstract boolean isAllowedIn(HashSet<String> set, String value);
}
