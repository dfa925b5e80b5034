/*
 * Holds a fixed set of application identity and endpoint strings, filled from a public builder
 * whose fields the constructor copies one by one.
 */
package app.config;

public class AppConfigSnapshot {
    public String userAgent;
    public String appId, channel;
    public String deviceId, region;
    public String version, appName;
    public String[] tags, urls;

    public AppConfigSnapshot(AppConfigBuilder p) {
        appId = p.appId;
        appName = p.appName;
        // Array fields are assigned by reference, so later changes to the builder's arrays also
        // show through this snapshot.
        urls = p.urls;
        tags = p.tags;
        region = p.region;
        version = p.version;
        deviceId = p.deviceId;
        userAgent = p.userAgent;
        channel = p.channel;
    }

    public static class AppConfigBuilder {
        public String userAgent, sdkVersion;
        public String appId, channel;
        public String deviceId, region;
        public String version, appName;
        public String[] tags, urls;
    }
}
