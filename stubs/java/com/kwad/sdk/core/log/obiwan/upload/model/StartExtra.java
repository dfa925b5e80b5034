// Stand-in for the extra settings of a Kuaishou log task start.
package com.kwad.sdk.core.log.obiwan.upload.model;

import org.json.JSONObject;

public class StartExtra {
    public JSONObject json;

    public void parseJson(JSONObject json) {
        this.json = json;
    }
}
