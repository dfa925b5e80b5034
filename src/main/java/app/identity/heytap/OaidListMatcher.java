/*
 * ListMatcher whose checks are plain membership tests: isAllowed looks the value up in the
 * inherited entries set, and isAllowedIn looks it up in the given set.
 */
package app.identity.heytap;

import java.util.HashMap;
import java.util.HashSet;

public class OaidListMatcher extends ListMatcher {
    public OaidListMatcher(HashSet<String> set, HashMap<String, HashSet<String>> map) {
        super(set, map);
    }

    @Override
    public boolean isAllowed(String value){
        return entries.contains(value);
    }

    @Override
    public boolean isAllowedIn(HashSet<String> set, String value){
        return set.contains(value);
    }
}
