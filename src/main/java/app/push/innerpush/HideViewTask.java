/*
 * Runnable that stops any running animation on the push view and then hides it with View.GONE, so
 * it takes no layout space.
 */
package app.push.innerpush;

import android.view.View;

import com.bytedance.sdk.dp.proguard.push.PushView;

public class HideViewTask implements Runnable {
    public final PushView pushView;

    public HideViewTask(PushView pushView) {
        this.pushView = pushView;
    }

    @Override
    public void run() {
        pushView.clearAnimation();
        pushView.setVisibility(View.GONE);
    }
}
