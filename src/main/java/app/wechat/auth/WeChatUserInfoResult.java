/*
 * Holds a WeChat user profile and access token, and flattens them into a string map on top of
 * BaseResult's retCode and reason keys.
 */
package app.wechat.auth;

import java.util.HashMap;

import app.wechat.result.BaseResult;

public class WeChatUserInfoResult extends BaseResult {
    public String nickname;
    public String unionId;
    public String city;
    public String province;
    public String openId;
    public String country;
    public int sex;
    public String headimgUrl;
    public String accessToken;

    @Override
    public void fillMap(HashMap<String, String> outParams) {
        super.fillMap(outParams);
        outParams.put("openid", this.openId);
        outParams.put("nickname", this.nickname);
        outParams.put("province", this.province);
        outParams.put("city", this.city);
        outParams.put("country", this.country);
        outParams.put("headimgUrl", this.headimgUrl);
        outParams.put("unionid", this.unionId);
        outParams.put("sex", String.valueOf(this.sex));
        outParams.put("accesstoken", this.accessToken);
    }
}
