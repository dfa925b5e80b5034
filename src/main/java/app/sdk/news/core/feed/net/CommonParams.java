package app.sdk.news.core.feed.net;

import java.util.Map;

import app.common.HashUtils;
import app.init2.InitConfig;
import app.init2.ServerClock;
import app.init2.TokenHelper;
import app.util.message.MessageBuilder;

/**
 * The signed parameters every content API request carries.
 */
public class CommonParams {

    /**
     * The nonce and timestamp that are signed are the ones sent, so the server can check the
     * signature.
     */
    public static Map<String, String> build() {
        String nonce = HashUtils.shortId();
        String timestamp = MessageBuilder.averageAsString(ServerClock.INSTANCE, 1000L);
        Map<String, String> params = MessageBuilder.newMapOfTwo("sdk_version", "2.9.1.8", "nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", HashUtils.sha1Sorted(nonce, InitConfig.secureKey, timestamp));
        params.put("partner", InitConfig.partner);
        params.put("access_token", TokenHelper.getInstance().getToken());
        return params;
    }
}
