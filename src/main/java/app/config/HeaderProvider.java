/*
 * Declares a provider returning a map of header name-value pairs for a given level.
 */
package app.config;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface HeaderProvider {

	HashMap<String, String> getHeaders(Level level);
}
