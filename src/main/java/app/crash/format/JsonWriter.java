/*
 * Writes a JSON object or array as its compact toString text to the wrapped writer, without
 * flushing or closing it; IO errors pass to the caller.
 */
package app.crash.format;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

/** Writes JSON values as text to a writer. */
public class JsonWriter {
    private final Writer writer;

    public JsonWriter(Writer writer) {
        this.writer = writer;
    }

    public void writeObject(JSONObject json) throws IOException {
        writer.write(json.toString());
    }

    public void writeArray(JSONArray json) throws IOException {
        writer.write(json.toString());
    }
}
