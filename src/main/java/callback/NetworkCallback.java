/*
 * Callback pair for request outcomes, each given a string map and an exception.
 */
package callback;

import java.util.Map;

public interface NetworkCallback {
    void onSuccess(Map<String, String> response, Exception exception);
    void onFailure(Map<String, String> response, Exception exception);
}
