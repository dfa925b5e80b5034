package app.sdk.component.network.tnc.model;

import java.util.Map;

/** The answer to a NetRequest: its HTTP status and headers. */
public class NetResponse {
    public int statusCode;
    public Map<String, String> headers;
}
