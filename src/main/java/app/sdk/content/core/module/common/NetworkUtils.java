package app.sdk.content.core.module.common;

import android.content.Context;

import app.common.AppContextHolder;

/** The content pages' network questions, answered from the connectivity service. */
public final class NetworkUtils {
    /** Asks for the state of the active network. */
    public static final int FLAG_NETWORK = 1;

    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return AppContextHolder.isNetworkConnected(context);
    }

    /** 0 when there is no connected network, else its kind (see AppContextHolder.getNetworkType). */
    public static int getNetworkState(int flag) {
        return AppContextHolder.getNetworkType(AppContextHolder.context);
    }
}
