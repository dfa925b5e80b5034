/*
 * Lists the SDK classes whose version is read when the video settings query is built.
 */
package app.settings.vod;

public class SdkVersionProbe {
    public static class ProbeTarget {
        public String packageName;
        public String className;
        public String versionKey;
        public ProbeTarget(String packageName, String className, String versionKey) {
            this.packageName = packageName;
            this.className = className;
            this.versionKey = versionKey;
        }
    }
    /**
     * Each target's package and class name are joined with a dot to name the class loaded, and
     * versionKey names the query entry for its encoded VERSION_NAME.
     */
    public static ProbeTarget[] PROBES = {
        new ProbeTarget("com.ss.ttm", "player.TTVersion", "player_v"),
        new ProbeTarget("com.ss.ttvideoengine", "BuildConfig", "vod_v"),
        new ProbeTarget("com.ss.videoarch.liveplayer", "BuildConfig", "live_v"),
        new ProbeTarget("com.ss.ttvesdk", "BuildConfig", "ve_v"),
        new ProbeTarget("com.ss.ttuploader", "BuildConfig", "uploader_v"),
    };
}
