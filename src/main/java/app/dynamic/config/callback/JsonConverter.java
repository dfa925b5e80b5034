/*
 * Declares a one-method callback that maps one JSONObject to another.
 */
package app.dynamic.config.callback;

import org.json.JSONObject;

/**
 * JSON转换接口
 */
public interface JsonConverter {
    JSONObject transform(JSONObject input);
}
