// Stand-in for the Kuaishou log server answer to a task start.
package com.kwad.sdk.core.log.obiwan.upload.model;

public class LogStartResponse {
    public final String action;

    public LogStartResponse(String action) {
        this.action = action;
    }
}
