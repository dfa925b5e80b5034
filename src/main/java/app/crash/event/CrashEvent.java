package app.crash.event;

import app.crash.entity.CrashData;

import org.json.JSONException;
import org.json.JSONObject;

/** One crash event: its parameters as a JSON object. */
public class CrashEvent {
    public JSONObject params = new JSONObject();

    public void put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** An event for a reported stack: where it was raised, its text, type and thread, and the scene. */
    public static CrashData create(StackTraceElement top, String stack, String errorType, String threadName,
                                   boolean isCore, String extraInfo, String scene) {
        CrashData event = createBase(top, stack, errorType, threadName, isCore, extraInfo);
        event.put("scene", scene);
        return event;
    }

    /** The same event with no scene. */
    public static CrashData createBase(StackTraceElement top, String stack, String errorType, String threadName,
                                       boolean isCore, String extraInfo) {
        CrashData event = new CrashData();
        event.put("crash_time", System.currentTimeMillis());
        event.put("class_ref", top.getClassName());
        event.put("method", top.getMethodName());
        event.put("line_num", top.getLineNumber());
        event.put("data", stack);
        event.put("ensure_type", errorType);
        event.put("crash_thread_name", threadName);
        event.put("is_core", isCore ? 1 : 0);
        event.put("message", extraInfo);
        return event;
    }
}
