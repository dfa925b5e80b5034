/*
 * Request parameters for a WeChat login. fillMap combines the app parameters, the access token
 * data and the base class fields into one string map. It then fixes loginType at "0".
 */
package app.wechat.auth;

import com.vimedia.social.wechat.WeChatLoginAccessTokenResult;

import app.wechat.result.BaseResult;

import java.util.HashMap;

public class WeChatAuthRequest extends BaseResult {
    public LoginAuthResult appParams ;
    public WeChatLoginAccessTokenResult accessToken;

    public WeChatAuthRequest(){
        this.appParams = new LoginAuthResult();
        this.accessToken = new WeChatLoginAccessTokenResult();
    }
    @Override
    public void fillMap(HashMap<String,String> map){
        // Each contributor writes into the same map in turn. Because loginType is put last, it
        // overrides any loginType key added by the earlier calls.
        this.appParams.fillMap(map);
        this.accessToken.putParams(map);
        super.fillMap(map);
        map.put("loginType", String.valueOf(0));
    }
}
