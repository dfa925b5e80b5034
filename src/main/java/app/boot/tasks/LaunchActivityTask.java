/*
 * Opens the app's first screen. It picks LockScreenActivity when ScreenLockChecker reports the
 * lock as active, otherwise MainActivity. It then builds an explicit Intent against the
 * Application from AppHolder.baseAppComponent, copies the given extras when there are any, tags
 * the Intent through IntentTagger and passes it to ActivityRouter.handleIntent. When a debug flag
 * is set it logs the target class name, and it ends by broadcasting an event with an empty
 * parameter map.
 */
package app.boot.tasks;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import app.base.component.AppHolder;
import app.bridge.ActivityRouter;
import app.crypto.decode.Base64Decoder;
import app.debug.cache.EventBus;
import app.debug.cache.DebugCache;
import app.di.component.AppComponent;
import app.intent.tag.IntentTagger;
import app.main2.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import lockscreen.ui.host.LockScreenActivity;

public final class LaunchActivityTask implements Runnable {
    public final PrefsHolder host;
    public final Bundle extras;
    @Override
    public final void run() {
        PrefsHolder host = this.host;
        Bundle extras = this.extras;
        Objects.requireNonNull(host);
        Class cls = ScreenLockChecker.isLockActive() ? LockScreenActivity.class : MainActivity.class;
        AppComponent baseAppComponent = AppHolder.baseAppComponent;
        // If the component is unset, this call raises UninitializedPropertyAccessException. The
        // throw null after it only closes the branch for Java's flow rules, because the call has
        // already thrown.
        if (baseAppComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseAppComponent");
            throw null;
        }
        Application application = baseAppComponent.getApplication();
        Intent intent = new Intent(application, cls);
        // An empty Bundle is skipped, so the Intent gets no extras. extras must not be null, or
        // isEmpty throws.
        if (!extras.isEmpty()) {
            intent.putExtras(extras);
        }
        if (DebugCache.isFlagSet()) {
            ComponentName component = intent.getComponent();
            // The null check keeps the log line from throwing even if the Intent has no component.
            String className = component == null ? null : component.getClassName();
            LogRegistry.createDefaultLog().info(Base64Decoder.decodeBase64Keyed(new byte[]{}, 36) + className);
        }
        // Tagging comes before routing, so handleIntent receives the tagged Intent.
        IntentTagger.instance.tagIntent(intent);
        ActivityRouter router = ActivityRouter.INSTANCE;
        // The component is read again here, with the same check for an unset value.
        AppComponent baseAppComponent2 = AppHolder.baseAppComponent;
        if (baseAppComponent2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseAppComponent");
            throw null;
        }
        router.handleIntent(baseAppComponent2.getApplication(), intent);
        Map<String, String> emptyMap = Collections.emptyMap();
        EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 73), emptyMap);
    }
    public LaunchActivityTask(final PrefsHolder host, final Bundle extras) {
        this.host = host;
        this.extras = extras;
    }
}
