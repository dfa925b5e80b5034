/*
 * Holds a log's header map and body bytes, keeping the references passed to the constructor.
 */
package app.log.model;

import java.util.Map;

public class LogPayload {
    public Map<String, String> headers;
    public byte[] body;

    public LogPayload(Map map, byte[] body) {
        this.headers = map;
        this.body = body;
    }
}
