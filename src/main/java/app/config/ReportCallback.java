/*
 * Declares callbacks for a report's life cycle: a start notice with its string settings, success
 * or failure with a flag and JSON, errors by code and message, and info lines.
 */
package app.config;

import org.json.JSONObject;

public interface ReportCallback {

    void onStart(boolean outJson, String callbackName, String log_type, String log_extern_params, String getHeaderCallback, String directory, String objHost);

    void onFailure(boolean value, JSONObject outJson);

    void onSuccess(boolean value, JSONObject outJson);

    void onError(String code, String message);

    void onInfo(String tag, String key, String Level);
}
