// Stand-in: the tree's obfuscated name for AndroidX's ViewCompat; callers read only its generated-view-id counter.
package o0OoOO00.O000O0.oooO0o0O;

import java.util.concurrent.atomic.AtomicInteger;

public class oo0OOoOO_2 {
    public static final AtomicInteger OOO0_4 = new AtomicInteger(1);
}
