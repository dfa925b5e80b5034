/*
 * Declares a callback that receives one JSON object as its result.
 */
package app.config;

import org.json.JSONObject;

public interface JsonCallback {
	
	void onResult(JSONObject json);
}
