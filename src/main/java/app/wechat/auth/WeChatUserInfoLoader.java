/*
 * Background task that runs once a WeChat access token is available. It calls the userinfo
 * endpoint with the owner's access token and openid, then parses the JSON reply into a
 * WeChatUserInfoResult. On success the result is stored on the owner. In every case the result is
 * handed to the listener on the main thread, so the blocking HTTP call happens on whatever thread
 * runs this task.
 */
package app.wechat.auth;

import com.vimedia.social.wechat.WeChatSocialAgent$oo0O0o0O;

import app.net.http.HttpRequester;
import app.bitmap.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

//拿到accessToken后获取用户信息的线程
public class WeChatUserInfoLoader implements Runnable{
    public final WeChatApi owner;
    public final  WeChatApi.LoginListener listener;
    public WeChatUserInfoLoader(WeChatApi owner, WeChatApi.LoginListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    @Override
    public void run() {
        WeChatUserInfoResult userInfo = new WeChatUserInfoResult();
        boolean success =false;
        if(this.owner.loginState!=null){//获取用户信息参数
            // The base URL can be overridden by the app.server system property and otherwise uses
            // the public WeChat API host. The token and openid are inserted into the query without
            // encoding.
            String URL = String.format(System.getProperty("app.server", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=%s&openid=%s",
                    this.owner.loginState.accessToken.accessToken,this.owner.loginState.accessToken.openId);
            String res = new HttpRequester().fetch(URL).body;
            if(res!=null&&res.length()>0){
                try {
                    JSONObject resJson = new JSONObject(res);
                    // A reply without "openid" is treated as failure. If any later field is
                    // missing, getString or getInt throws JSONException, success stays false, and
                    // userInfo may be left partly filled.
                    if(resJson.has("openid")){
                        userInfo.openId=resJson.getString("openid");
                        userInfo.nickname=resJson.getString("nickname");
                        userInfo.sex=resJson.getInt("sex");
                        userInfo.city=resJson.getString("city");
                        userInfo.province=resJson.getString("province");
                        userInfo.country=resJson.getString("country");
                        userInfo.headimgUrl=resJson.getString("headimgurl");
                        userInfo.unionId=resJson.getString("unionid");
                        userInfo.retCode=1;
                        userInfo.reason="获取用户信息成功";
                        success =true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if(success){
            // Only a successful result is stored on the owner and given the access token string.
            this.owner.lastError=userInfo;
            userInfo.accessToken=this.owner.loginState.accessToken.accessToken;
        }
        // The listener is called even on failure, always on the main thread, and it receives the
        // same userInfo object.
        DeviceUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ((WeChatSocialAgent$oo0O0o0O) WeChatUserInfoLoader.this.listener).val$OOO0.OOO0(userInfo);
            }
        });
    }
}
