// Stand-in for the Kuaishou log server answer to a task end.
package com.kwad.sdk.core.log.obiwan.upload.model;

public class LogEndResponse {
    public String mFileDownloadUrl;
}
