/*
 * Reads a JSON result into a stream id and a list of download entries, one per element of its
 * downinfo array. Results stay in public fields: a call that finds a non-empty array replaces
 * downInfos with a fresh list, otherwise the previous list is kept. Any failure is rethrown
 * unchecked.
 */
package predictor.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownInfoParser {

    public ArrayList<DownInfo> downInfos;
    public String streamId;

    public void parse(JSONObject result) {
        try {
            if (result == null) return;
            // optString yields an empty string for a missing key, and streamId is set before the
            // array check.
            streamId = result.optString("stream_id");
            JSONArray jsonArray = result.optJSONArray("downinfo");
            // A missing or empty array returns here, so streamId is updated but downInfos keeps
            // its old value.
            if (jsonArray == null || jsonArray.length() <= 0)
            return;
            downInfos = new ArrayList<DownInfo>();
            DownInfo downInfo;
            JSONObject infoObj;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // getJSONObject throws when an element is not an object, which aborts the
                    // whole parse and leaves a partly filled list.
                    infoObj = jsonArray.getJSONObject(i);
                    downInfo = new DownInfo();
                    if (infoObj != null) {
                        // opt getters give 0 for missing numeric keys and an empty string for
                        // missing text keys.
                        downInfo.trackType = infoObj.optInt("trackType");
                        downInfo.size = infoObj.optLong("size");
                        downInfo.costTime = infoObj.optLong("costTime");
                        downInfo.timestamp = infoObj.optLong("timestamp");
                        downInfo.loadType = infoObj.optString("loadType");
                        downInfo.host = infoObj.optString("host");
                    }
                    downInfos.add(downInfo);
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Throwable t) {
            // The original throwable leaves the method unchanged, even when it is a checked
            // exception.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
