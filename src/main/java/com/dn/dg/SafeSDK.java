/*
 * Sets up device checks once per process and decides when to refresh a remote config. init runs
 * only on its first call: it stores the callback and application, copies the four delegates into
 * DelegateHolder, registers a receiver, starts the root detector and maps event keys to check
 * singletons in CacheKind. doCheck reuses the cached config while it is younger than its request
 * interval and otherwise launches OnlineConfigFetcher on the main dispatcher. The static fields
 * are shared state, and getContext$library_release needs init to have run first.
 */
package com.dn.dg;

import app.codec.StatusObserver;
import app.codec.StringCodec;
import app.config.remote.InfoStore;
import app.config.remote.OnlineConfigFetcher;
import app.config.remote.PrefsCache;
import app.config.remote.SafeControlConfig;
import app.config.remote.TimestampedString;
import app.delegate.DelegateHolder;
import app.callback.CacheKind;
import app.callback.EventKeys;
import app.security.check.AdbChecker;
import app.security.check.BehaviorCheck;
import app.security.check.ContextAppCheck;
import app.security.check.InstrumentationCheck;
import app.security.check.MonkeyCheck;
import app.security.check.NetworkCheck;
import app.security.check.RootChecker;
import app.security.check.RootDetector;
import app.settings.ReflectHelper;
import app.util.log.LogKt;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Keep;

import com.dn.dg.delegate.SafeDelegate;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import o00O0oOo.OOO0.oO0OOOo0.OOO0;

@Keep
public final class SafeSDK {

    /**
     * compareAndSet on this flag means concurrent or repeated init calls run the setup exactly
     * once.
     */
    private static final AtomicBoolean isInit = new AtomicBoolean(false);
    private static SafeCallback callback;

    /**
     * Only init assigns this field, so getContext$library_release throws NullPointerException if
     * it is called before init.
     */
    private static Application context;

    public static final SafeSDK INSTANCE = new SafeSDK();

    private SafeSDK() {
    }

    /**
     * Any Exception is swallowed, so a failed load or save leaves nothing logged and no fetch
     * started.
     */
    public final void doCheck() {
        try {
            TimestampedString tk = PrefsCache.INSTANCE.load();
            // With no cached entry, nothing can be judged fresh, so a fetch is launched and the
            // method returns.
            if (tk == null) {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new OnlineConfigFetcher(null));
                return;
            }
            long duration = System.currentTimeMillis() - tk.timestamp;
            // Multiplying by 1000 turns the interval into milliseconds to match the timestamp. For
            // example, an interval of 600 gives 600000 ms, so an entry saved 300000 ms ago is
            // reused and one saved 700000 ms ago is refetched.
            long interval = tk.toConfig().getRequestInterval() * 1000;
            InfoStore configRepo = InfoStore.INSTANCE;
            // the cached config is reused while it is younger than its request interval
            if (duration < interval) {
                // The reused config is written into InfoStore so later readers see it without a
                // network call. The log that follows falls back to DEFAULT_CONFIG when the store
                // returns null.
                configRepo.save(tk.toConfig());
                String prefix = ((OOO0) StringCodec.DEFAULT).OOO0(new byte[]{});
                SafeControlConfig current = InfoStore.configStore.oo000();
                LogKt.logDebug(configRepo, configRepo.getClass().getSimpleName(), prefix + (current == null ? InfoStore.DEFAULT_CONFIG : current));
            } else {
                // A stale entry is treated the same as a missing one.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new OnlineConfigFetcher(null));
            }
        } catch (Exception ignore) {
        }
    }

    public final Context getContext$library_release() {
        return context.getApplicationContext();
    }

    public final SafeCallback getSafeCallback$library_release() {
        return callback;
    }

    public final void init(Application applicationContext, SafeDelegate config, SafeCallback callback) {
        if (isInit.compareAndSet(false, true)) {
            // A callback or application passed on a later call is never stored, because only the
            // winning compareAndSet reaches here.
            this.callback = callback;
            this.context = applicationContext;
            // The delegates are copied before any check is started, so the checks can read them
            // from DelegateHolder.
            DelegateHolder.eventDelegate = config.getEventDelegate();
            DelegateHolder.paramsDelegate = config.getParamsDelegate();
            DelegateHolder.logDelegate = config.getLogDelegate();
            DelegateHolder.behaviorDelegate = config.getBehaviorDelegate();
            InfoStore configCache = InfoStore.INSTANCE;
            InfoStore.configStoreRef.oO0OOOo(StatusObserver.INSTANCE);
            CacheKind registry = CacheKind.INSTANCE;
            AdbChecker adbChecker = AdbChecker.INSTANCE;
            Context receiverContext = INSTANCE.getContext$library_release();
            // Fails fast if the application returned no application context.
            Intrinsics.checkNotNull(receiverContext);
            IntentFilter filter = new IntentFilter(((OOO0) StringCodec.DEFAULT).OOO0(new byte[]{}));
            // A registration failure is ignored, so root detection and the event registry are
            // still set up.
            try {
                receiverContext.registerReceiver(AdbChecker.statusReceiver, filter);
            } catch (Throwable ignore) {
            }
            RootDetector rootDetector = RootDetector.INSTANCE;
            Context detectorContext = INSTANCE.getContext$library_release();
            Intrinsics.checkNotNull(detectorContext);
            // hands the detector's task to a method of a class that is looked up by name
            ReflectHelper.access.forName(((OOO0) StringCodec.DEFAULT).OOO0(new byte[]{}))
                    .invokeMethod(((OOO0) StringCodec.DEFAULT).OOO0(new byte[]{}),
                            new Class[]{Runnable.class}, new Object[]{(Runnable) RootDetector.checkTask.getValue()});
            // The detector is started only after its task has been handed over by reflection.
            rootDetector.start();
            // Each event key is paired with one check singleton in the CacheKind registry.
            registry.put(EventKeys.EventKeyAppStart.key, MonkeyCheck.INSTANCE);
            registry.put(EventKeys.EventKeyBoot.key, InstrumentationCheck.INSTANCE);
            registry.put(EventKeys.EventKeyNetwork.key, NetworkCheck.INSTANCE);
            registry.put(EventKeys.EventKeyContext.key, ContextAppCheck.INSTANCE);
            registry.put(EventKeys.EventKeyBattery.key, AdbChecker.INSTANCE);
            registry.put(EventKeys.EventKeyScreen.key, RootChecker.INSTANCE);
            registry.put(EventKeys.EventKeyLocale.key, RootDetector.INSTANCE);
            registry.put(EventKeys.EventKeyStorage.key, BehaviorCheck.INSTANCE);
        } else {
            // A repeated init only logs and keeps the state from the first call.
            LogKt.logDebug(this, getClass().getSimpleName(), ((OOO0) StringCodec.DEFAULT).OOO0(new byte[]{}));
        }
    }

}
