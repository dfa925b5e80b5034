/*
 * Forwards report payloads to a HeadLineAgent: the start and info callbacks pass their post data
 * to onReportData, while the success, failure and error callbacks do nothing.
 */
package app.headline;

import com.vimedia.track.headline.HeadLineAgent;

import org.json.JSONObject;

import app.config.ReportCallback;

/**
 * 头条上报回调
 */
public class HeadLineCallback implements ReportCallback {
    public final HeadLineAgent headLine;

    public HeadLineCallback(HeadLineAgent headLine) {
        this.headLine = headLine;
    }

    @Override
    public void onSuccess(boolean s, JSONObject postDataObj) {

    }

    @Override
    public void onFailure(boolean s, JSONObject postDataObj) {

    }

    @Override
    public void onStart(boolean s, String url, String postData, String data, String idfa, String ip, String ua) {
        headLine.onReportData(postData);
    }

    @Override
    public void onError(String postData, String err) {

    }

    /**
     * Here the first argument is the payload that is passed on; the two trailing strings are
     * ignored.
     */
    @Override
    public void onInfo(String postDataData, String s, String s1) {
       headLine.onReportData(postDataData);
    }
}
