// Stand-in for the Kuaishou SDK API request: a URL with headers.
package com.kwad.sdk.core.network;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest {
    public abstract String getUrl();

    public void onPreExecute() {
    }

    public void onPostExecute() {
    }

    public boolean isRetryable() {
        return false;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
