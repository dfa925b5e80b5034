/*
 * Deletes a cache file when an upload reply contains the substring "errCode":0; an empty reply or
 * any other content leaves the file in place.
 */
package app.persona;

import sdk.base.handler.DensityUtil;

/**
 * 处理上报结果
 */
public class UploadResultHandler implements PersonaEvents.ResultCallback {
    public final PersonaEvents events;
    public final String cachePath;

    public UploadResultHandler(PersonaEvents events, String cachePath) {
        this.events = events;
        this.cachePath = cachePath;
    }

    @Override
    public void onResult(String resultBodyStr) {
        if (resultBodyStr.length() > 0) {
            if (resultBodyStr.contains("\"errCode\":0")) {
                DensityUtil.deleteFile(cachePath);
            }
        }
    }
}
