/*
 * A thread that keeps the login dialog holder it is given; its run only checks that holder is
 * non-null.
 */
package app.wechat.auth;

import java.util.Objects;

public class DialogThread extends Thread {
    public final WeChatApi.LoginDialog dialogHolder;

    public DialogThread(WeChatApi.LoginDialog dialogHolder, WeChatApi owner) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        Objects.requireNonNull(dialogHolder);
    }
}
