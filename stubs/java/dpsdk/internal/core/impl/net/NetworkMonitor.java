// Stand-in for the content SDK's network monitor: keeps the current network type, tells its listeners when connectivity
// changes and hands the broadcast on to the SDK's own receiver (NetworkChangeReceiver: token, settings, cache, page listeners).
package dpsdk.internal.core.impl.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppContextHolder;
import app.sdk.content.core.activity.NetworkChangeReceiver;

public final class NetworkMonitor {
    public static final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    public static volatile int networkType;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            networkType = AppContextHolder.getNetworkType(context);
            for (NetworkListener listener : listeners) {
                listener.onNetworkChanged(networkType);
            }
            NetworkChangeReceiver.instance.onReceive(context, intent);
        }
    };

    private NetworkMonitor() {
    }
}
