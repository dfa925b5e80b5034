// Stand-in for a Kuaishou log task: its id, device and extra info.
package com.kwad.sdk.core.log.obiwan.upload.model;

public class TaskInfo {
    public String taskId;
    public String deviceId;
    public String extraInfo;
}
