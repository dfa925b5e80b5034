/*
 * Forwards notice-dialog events to native code. A "giveReward" event passes its data to the native
 * reward function and "jumpTo" passes it to the native jump function. Any other event is ignored.
 */
package app.core.manager;

import app.dialog.NoticeDialog;

import com.vimedia.core.kinetic.jni.CoreNative;

public class RewardJumpListener implements NoticeDialog.NoticeCallback {
    @Override
    public void onEvent(String event, String data) {
        if (event.equals("giveReward")) {
            CoreNative.nativeRewardFunc(data);
        } else if (event.equals("jumpTo")) {
            CoreNative.nativeJumpFunc(data);
        }
    }
}
