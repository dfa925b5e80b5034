// Stand-in for the vimedia social SDK's WeChat access-token result (no registry serves it): it parses the JSON reply of WeChat's OAuth token exchange.
package com.vimedia.social.wechat;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLoginAccessTokenResult {

    /** How the last reply was read: ERR_OK when it held a token. */
    public enum LocalRetCode {
        ERR_OK, ERR_HTTP, ERR_JSON, ERR_OTHERS
    }

    public LocalRetCode localRetCode = LocalRetCode.ERR_OTHERS;
    /** 1 once a token is held, 0 otherwise (set by the caller). */
    public int status = 0;
    /** When the token was read, in milliseconds. */
    public long obtainTime = 0L;
    /** Seconds the token stays valid. */
    public long expiresIn = 0L;
    /** The access token. */
    public String accessToken = "";
    /** The user's open id. */
    public String openId = "";
    public String refreshToken = "";
    public String scope = "";

    /** Reads a token reply; a reply with an errcode or without a token is ERR_OTHERS, bad JSON ERR_JSON. */
    public void parse(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            if (json.has("errcode") || !json.has("access_token")) {
                localRetCode = LocalRetCode.ERR_OTHERS;
                return;
            }
            accessToken = json.getString("access_token");
            expiresIn = json.optLong("expires_in", 0L);
            refreshToken = json.optString("refresh_token", "");
            openId = json.optString("openid", "");
            scope = json.optString("scope", "");
            obtainTime = System.currentTimeMillis();
            localRetCode = LocalRetCode.ERR_OK;
        } catch (JSONException e) {
            localRetCode = LocalRetCode.ERR_JSON;
        }
    }

    /** Writes the token's fields into a login result's parameters. */
    public void putParams(HashMap<String, String> map) {
        map.put("accessToken", accessToken);
        map.put("openId", openId);
        map.put("expiresIn", String.valueOf(expiresIn));
        map.put("refreshToken", refreshToken);
    }
}
