/*
 * Holds the fields of a WeChat authorization response and writes them, together with the inherited
 * retCode and reason, into a string map under keys prefixed "LoginAuthResult_".
 */
package app.wechat.auth;

import java.util.HashMap;

import app.wechat.result.BaseResult;

public class LoginAuthResult extends BaseResult {
    public String code = "";
    public String state = "";
    public String url = "";
    public String lang = "";
    public String country = "";

    @Override
    public void fillMap(HashMap<String, String> outMap) {
        outMap.put("LoginAuthResult_retCode", String.valueOf(this.retCode));
        outMap.put("LoginAuthResult_reason", this.reason);
        outMap.put("LoginAuthResult_code", this.code);
        outMap.put("LoginAuthResult_state", this.state);
        outMap.put("LoginAuthResult_url", this.url);
        outMap.put("LoginAuthResult_lang", this.lang);
        outMap.put("LoginAuthResult_country", this.country);
    }
}
