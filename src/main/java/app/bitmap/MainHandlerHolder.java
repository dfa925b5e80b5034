/*
 * Holds the shared Handler for the main thread. Reading mainHandler triggers the lazy creation of
 * the MainThreadHandler singleton.
 */
package app.bitmap;

import android.os.Handler;

import sdk.base.handler.MainThreadHandler;

public class MainHandlerHolder {
    //sdk主线程handler
    public static final Handler mainHandler = MainThreadHandler.InstanceHolder.instance;
}
