/*
 * Declares callbacks for JSON events and for reports made of strings and two longs.
 */
package app.config;

import org.json.JSONObject;

public interface EventCallback {
	void onJson(String event, JSONObject json);

	void onReport(String category, String type, String link, long name, long value, String extras);
}
