package app.sdk.component.network.tnc.config;

import java.util.Map;

/** The TNC config: which checks run, their error limits, and the host replacements. */
public class TncConfigData {
    public boolean localEnable = true;
    public boolean probeEnable = true;
    /** Limits for failed responses: total count, distinct paths, distinct node ips. */
    public int totalLimit = 5;
    public int hostLimit = 2;
    public int urlLimit = 2;
    /** Limits for requests that failed without a response. */
    public int errorTotalLimit = 5;
    public int errorPathLimit = 2;
    public int errorIpLimit = 2;
    public Map<String, String> hostReplaceMap;

    @Override
    public String toString() {
        return "TncConfigData{localEnable=" + localEnable + ", probeEnable=" + probeEnable + ", hostReplaceMap="
                + hostReplaceMap + "}";
    }
}
