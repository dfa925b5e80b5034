package app.security.check;

import android.content.Context;

import com.dn.dg.SafeSDK;

import app.callback.EnvCheck;
import app.config.remote.SafeControlConfig;

/** Safe-control check: the running application is not the one the manifest declares (a host app wraps it). */
public final class ContextAppCheck implements EnvCheck {
    public static final ContextAppCheck INSTANCE = new ContextAppCheck();

    @Override
    public boolean check(SafeControlConfig config) {
        Context context = SafeSDK.INSTANCE.getContext$library_release();
        String declared = context.getApplicationInfo().className;
        return declared != null && !declared.equals(context.getClass().getName());
    }
}
