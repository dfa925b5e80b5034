/*
 * Interface for reading an app's identity, version, device, network and locale values, each
 * through a getter with no arguments.
 */
package app.identity.heytap;

public interface AppInfo {
    String getAppId();
    String getAppKey();
    String getChannel();
    String getDeviceId();
    int getVersionCode();
    String getVersionName();
    String getOsVersion();
    int getSdkLevel();
    int getNetworkType();
    String getRegion();
    String getLanguage();
    int getPlatformId();

    /**
     * Deprecated, so any caller that reads the timestamp through this interface gets a compiler
     * warning.
     */
    @Deprecated
    long getTimestamp();
}
