// Stand-in for the Kuaishou SDK service settings: the log upload path.
package com.kwad.sdk.service;

public class ServiceConfig {
    public static String getLogUploadPath() {
        return "/rest/log/upload";
    }
}
