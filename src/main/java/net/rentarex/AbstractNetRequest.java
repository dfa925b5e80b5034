/*
 * Base for network requests that hold a player callback and a main-looper WeakHandler whose
 * callback is the request itself. Subclasses supply start, response and retry behaviour.
 */
package net.rentarex;

import android.os.Looper;

import java.util.Map;

import app.common.WeakHandler;
import app.player.control.PlayerCallback;

public abstract class AbstractNetRequest implements WeakHandler.Callback2 {

    public PlayerCallback callback;
    public WeakHandler mainThreadDispatcher = new WeakHandler(Looper.getMainLooper(), this);

    public abstract void onStart();
    public abstract void onResponse(String url, Map<String,String> headers);
    public abstract int getRetryCount();
}
