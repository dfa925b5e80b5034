/*
 * Passes a URL, body and header map to AdEventHandler.send and returns its response string.
 */
package app.identity.heytap;

import com.bytedance.applog.network.RangersHttpException;

import java.util.HashMap;
import java.util.Map;

import contract.BaseContract;

public class HttpRequestAdapter implements BaseContract {
    public String request(String url, byte[] params, Map<String, String> requestHeaders)
            throws RangersHttpException {
        HashMap<String, String> header;
        // Headers must be a HashMap or null, since any other Map type fails this cast.
        header = (HashMap<String, String>) requestHeaders;
        return AdEventHandler.send(1, url, header, params);
    }
}
