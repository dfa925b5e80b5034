/*
 * Helpers for registering lifecycle callbacks through a wrapper observer and for building prefixed
 * strings.
 */
package app.ui.lifecycle;

import androidx.lifecycle.Lifecycle;

import com.drakeet.purewriter.ObscureDefaultLifecycleObserverWrapper;

import app.lifecycle.callbacks.LifecycleCallbacks;
import app.util.message.MessageBuilder;
import app.runtime.intrinsics.NullChecks;

public final class LifecycleExtensionsKt {
    public static final void addWrappedObserver(Lifecycle lifecycle, LifecycleCallbacks lifecycleCallbacks) {
        NullChecks.checkNotNullParameter(lifecycle, "$this$addObserver");
        NullChecks.checkNotNullParameter(lifecycleCallbacks, "observer");
        // The lifecycle holds the new wrapper, not lifecycleCallbacks itself.
        lifecycle.addObserver(new ObscureDefaultLifecycleObserverWrapper(lifecycleCallbacks));
    }

    public static String withSdkPrefix(String str) {
        // Returns the fixed package prefix followed by str; for "init", the result ends with
        // ".init".
        return MessageBuilder.concatTwo("com.vigame.sdk.", str);
    }
}
