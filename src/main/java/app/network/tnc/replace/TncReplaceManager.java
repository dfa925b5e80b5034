/*
 * Rewrites a request URL to use the replacement host from the config's hostReplaceMap. It leaves
 * the URL as it is when the replacement host has failed three or more times. The failure counts
 * are kept in hostErrorCounts, keyed by replacement host. MainProcessTncManager increments a count
 * on each request failure and resets it to 0 on a completed response.
 */
package app.network.tnc.replace;

import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.util.message.MessageBuilder;
import app.sdk.component.network.tnc.config.TncConfigData;
import app.common.AppContextHolder;

public class TncReplaceManager {
    /**
     * The map is read here but changed only from outside.
     */
    public Map<String, Integer> hostErrorCounts = new HashMap<>();

    public String filterUrl(String str, TncConfigData tncConfigData) {
        AppContextHolder.logInfo("TNCReplaceManager", "filterUrl", "TNC host: ", str, "");
        // Requests to the domain-list endpoint are never rewritten, nor is anything rewritten when
        // no config is loaded.
        if (tncConfigData == null || TextUtils.isEmpty(str) || str.contains("/get_domains/v4")) {
            AppContextHolder.logInfo("TNCReplaceManager", "filterUrl", "TNC host ignore", "", "");
            return str;
        }
        String host = null;
        String protocol = null;
        try {
            URL url = new URL(str);
            protocol = url.getProtocol();
            host = url.getHost();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // An unparsable URL leaves protocol null and is returned as given.
        if (TextUtils.isEmpty(protocol) || (!"http".equals(protocol) && !"https".equals(protocol)) || TextUtils.isEmpty(host)) {
            AppContextHolder.logInfo("TNCReplaceManager", "filterUrl", "TNC host is bad", "", "");
            return str;
        }
        Map<String, String> map = tncConfigData.hostReplaceMap;
        if (map != null && map.containsKey(host)) {
            String targetHost = map.get(host);
            if (TextUtils.isEmpty(targetHost)) {
                AppContextHolder.logInfo("TNCReplaceManager", "filterUrl", "TNC host not match 2", "", "");
                return str;
            }
            String replacedHost = tncConfigData.hostReplaceMap.get(host);
            // With a limit of 3, two failures still allow the rewrite and a third blocks it until
            // a successful response resets the count.
            if (this.hostErrorCounts.get(replacedHost) != null && this.hostErrorCounts.get(replacedHost).intValue() >= 3) {
                AppContextHolder.logInfo("TNCReplaceManager", "filterUrl", "TNC host number of failures over limit", "", "");
                return str;
            }
            AppContextHolder.logInfo("TNCReplaceManager", "filterUrl", "match, origin:", str, "");
            String origin = protocol + "://" + host;
            String target = MessageBuilder.concatThree(protocol, "://", targetHost);
            if (str.startsWith(origin)) {
                str = str.replaceFirst(origin, target);
            }
            AppContextHolder.logInfo("TNCReplaceManager", "filterUrl", "match, target:", str, "");
            return str;
        }
        AppContextHolder.logInfo("TNCReplaceManager", "filterUrl", "TNC host not match 1", "", "");
        return str;
    }
}
