/*
 * Declares callbacks for timed events, one carrying a JSON payload and one without.
 */
package app.config;

import org.json.JSONObject;

public interface MonitorCallback {

	void onRecord(long time, String event, JSONObject data);

	void onTick(long time, String event);
	
}
