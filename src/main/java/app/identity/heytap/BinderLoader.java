/*
 * Binds to the service named by the intent and blocks up to three seconds for its binder. It then
 * turns the binder into the service interface with the callback's asInterface and returns the
 * callback's call result. A failed bind, a timeout or any throwable gives null. The finally block
 * always tries to unbind. Android delivers the connection callback on the main thread, so calling
 * load there would wait out the full timeout.
 */
package app.identity.heytap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds to the service that the intent names, waits for its binder, turns it into the service
 * interface and asks it for one result. Any failure, or no binder in time, gives null.
 */
public class BinderLoader<RESULT> {
    public final Context context;
    public final Intent intent;
    public final BinderCallback<?, RESULT> callback;

    public interface BinderCallback<SERVICE, RESULT> {
        SERVICE asInterface(IBinder binder);

        RESULT call(SERVICE service) throws Exception;
    }

    public BinderLoader(Context context, Intent intent, BinderCallback<?, RESULT> callback) {
        this.context = context;
        this.intent = intent;
        this.callback = callback;
    }

    /**
     * Captures the callback's service type, so asInterface's result can go to call without an
     * unchecked cast.
     */
    private static <S, R> R ask(BinderCallback<S, R> callback, IBinder binder) throws Exception {
        return callback.call(callback.asInterface(binder));
    }

    public RESULT load() {
        final CountDownLatch latch = new CountDownLatch(1);
        // This one-element array lets the anonymous connection hand the binder back to load.
        final IBinder[] bound = new IBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
                latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            // The await result is ignored; if no connection arrives within three seconds, bound[0]
            // stays null and load returns null.
            latch.await(3, TimeUnit.SECONDS);
            IBinder binder = bound[0];
            return binder == null ? null : ask(callback, binder);
        } catch (Throwable t) {
            AppLogger.log("", t);
            return null;
        } finally {
            try {
                context.unbindService(connection);
            } catch (Throwable ignored) {
            }
        }
    }
}
