/*
 * Receiver for connectivity broadcasts that keeps its state in static fields shared by one static
 * instance. On each such broadcast it reads the network state: if the value is positive and this
 * is not the first broadcast, it requests a missing token, or else refetches settings and flushes
 * the cache. If the state differs from the last one recorded, it stores the new value and passes
 * the old and new values to each registered ReportListener.
 */
package app.sdk.content.core.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.sdk.content.core.module.common.NetworkUtils;
import app.sdk.content.core.module.draw.CacheStore;
import app.feed.config.FeedManager;
import app.feed.config.SettingFetcher;
import app.init2.TokenHelper;

/**
 * 网络变化广播接收器
 */
public class NetworkChangeReceiver extends android.content.BroadcastReceiver {
    /**
     * Copy-on-write list, so listeners can be added or removed while onReceive iterates without a
     * ConcurrentModificationException.
     */
    public static List<ReportListener> listeners = new CopyOnWriteArrayList<>();
    public static int lastNetworkType = 0;
    /**
     * Starts true and is cleared at the end of the first broadcast of any action; until then a
     * positive state triggers no token or settings work.
     */
    public static AtomicBoolean initialEvent = new AtomicBoolean(true);

    public static NetworkChangeReceiver instance = new NetworkChangeReceiver();

    public static void addListener(ReportListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public static void removeListener(ReportListener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            final int nt0 = lastNetworkType;
            int nt1 = NetworkUtils.getNetworkState(NetworkUtils.FLAG_NETWORK);
            // Example: a first broadcast with state 1 after 0 skips this block but still notifies
            // listeners with (0, 1).
            if (nt1>0 && !initialEvent.get()) {
                // 如果无 token, 还需要重新获取
                if (TextUtils.isEmpty(TokenHelper.getInstance().getToken())) {
                    TokenHelper.getInstance().requestToken();
                } else {
                    // 网络恢复后更新配置参数
                    SettingFetcher settingMgr = FeedManager.getInstance().feedApi;
                    if (settingMgr != null) {
                        settingMgr.fetch();
                    }

                    // 网络变化时处理缓存
                    CacheStore.getInstance().flush();
                }
            }

            // 网络类型变化，通知监听器
            if (nt1 != nt0) {
                lastNetworkType = nt1;
                if (listeners != null) {
                    for (ReportListener l : listeners) {
                        try {
                            if (l != null) {
                                // A listener that throws is skipped so the remaining ones are
                                // still notified.
                                l.onNetworkChanged(nt0, nt1);
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }

        // 注册后收到的首个广播不处理
        initialEvent.set(false);
    }
}
