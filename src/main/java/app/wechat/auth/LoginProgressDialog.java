/*
 * Runnable that shows a progress dialog about updating WeChat login info and stores it in
 * holder.dialog, where other code holding the same LoginDialog can reach it.
 */
package app.wechat.auth;

import android.app.ProgressDialog;

import app.core.manager.CoreManager;

public class LoginProgressDialog implements Runnable {
    public final WeChatApi.LoginDialog holder;

    public LoginProgressDialog(WeChatApi.LoginDialog holder, WeChatApi api) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.dialog = ProgressDialog.show(CoreManager.instance().getContext(),
                "提示", "正在更新微信登录信息...");
    }
}
