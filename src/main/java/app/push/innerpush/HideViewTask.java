package app.push.innerpush;

import android.view.View;

import com.bytedance.sdk.dp.proguard.push.b;

public class HideViewTask implements Runnable {
    public final b pushView;

    public HideViewTask(b pushView) {
        this.pushView = pushView;
    }

    @Override
    public void run() {
        // The animation is stopped before hiding so none stays running on a gone view.
        pushView.clearAnimation();
        pushView.setVisibility(View.GONE);
    }
}
