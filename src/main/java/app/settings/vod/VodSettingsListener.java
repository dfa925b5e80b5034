/*
 * Receives each settings object that VodSettingsManager passes on after a fetch.
 */
package app.settings.vod;

import org.json.JSONObject;

public interface VodSettingsListener {
    public void onUpdated(JSONObject settings);
}
