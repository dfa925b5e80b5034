/*
 * Shared holder for a server-reported time in epoch milliseconds, obtained through
 * BaseSingleton.getInstance and filled by NetTimeFetcher.
 */
package app.network.report;

import app.singleton.BaseSingleton;

public class NetTime extends BaseSingleton {
    public long networkTime;

    public static NetTime getShared() {
        return (NetTime) BaseSingleton.getInstance(NetTime.class);
    }


}
