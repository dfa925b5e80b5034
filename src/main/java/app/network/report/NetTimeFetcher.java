/*
 * Connects to a server and copies its HTTP Date header into NetTime.networkTime. The URL comes
 * from the app.server system property, with a built-in default.
 */
package app.network.report;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class NetTimeFetcher implements Runnable {

    public final NetTime netTime;

    public NetTimeFetcher(NetTime netTime) {
        this.netTime = netTime;
    }

    @Override
    public void run() {
        Log.i("", "NetTimeUtils");
        try {
            URL netUrl = new URL(System.getProperty("app.server", "http://www.baidu.com"));
            URLConnection urlConnection = netUrl.openConnection();
            urlConnection.connect();
            // getDate returns 0 when the header is missing, so a successful connection can still
            // store 0; on an exception the previous value is kept.
            this.netTime.networkTime = urlConnection.getDate();
            Log.i("", "nettime ：" + this.netTime.networkTime);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


}
