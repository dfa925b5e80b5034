/*
 * Singleton shared with ReportThread: queue holds payload strings waiting to be posted, httpClient
 * sends them, and getUrl picks the endpoint.
 */
package app.report;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.manager.CoreManager;
import app.net.http.HttpRequester;
import app.singleton.BaseSingleton;

import okhttp3.OkHttpClient;

public class ReportClient extends BaseSingleton {

    public CopyOnWriteArrayList<String> queue = new CopyOnWriteArrayList<>();

    public OkHttpClient httpClient = null;

    /**
     * Takes the bigData value from the full-screen config once and caches it in reportUrl; while
     * neither is set, it returns the default postSdkData path on the app.server host.
     */
    public final String getUrl() {
        if(TextUtils.isEmpty(reportUrl) && CoreManager.instance().fullScreenConfig!=null && !TextUtils.isEmpty(CoreManager.instance().fullScreenConfig.getValue("bigData", ""))) {
            reportUrl = CoreManager.instance().fullScreenConfig.getValue("bigData", "");
        }
        if(TextUtils.isEmpty(reportUrl)) {
            return System.getProperty("app.server", "https://data.example") + "/v1/postSdkData";
        }
        return reportUrl;
    }

    public String reportUrl;

    public ReportClient() {
        new HttpRequester();
        reportUrl = "";
    }

    public boolean started = false;
}
