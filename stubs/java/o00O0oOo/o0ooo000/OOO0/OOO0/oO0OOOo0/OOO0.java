// Stand-in for an obfuscated facade of ARouter (served by Maven Central as arouter-api, used here): oO0OOOo0() is the router, OOO0(path) builds a route.
package o00O0oOo.o0ooo000.OOO0.OOO0.oO0OOOo0;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class OOO0 {
    private static final OOO0 INSTANCE = new OOO0();

    public static OOO0 oO0OOOo0() {
        return INSTANCE;
    }

    public Postcard OOO0(String path) {
        return ARouter.getInstance().build(path);
    }
}
