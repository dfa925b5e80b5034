// Stand-in for a Kotlin collections helper (kotlin.collections) as the obfuscated build names it: arrayListOf.
package oOooo0O.oO0OOOo;

import java.util.ArrayList;
import java.util.Arrays;

public final class o00O0oOo_2 {
    private o00O0oOo_2() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> oO0OOOo0(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
