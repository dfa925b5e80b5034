package video.singlecard.ui;

import android.view.View;

import com.bytedance.sdk.dp.proguard.videocard2.DPVideoSingleCardView;

/**
 * Only calls DPVideoSingleCardView.openVideoDetail on the target. No activation report or host callback follows.
 */
public class ActionClickListener implements View.OnClickListener {

    public final DPVideoSingleCardView target;

    public ActionClickListener(DPVideoSingleCardView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        DPVideoSingleCardView.openVideoDetail(target);
    }

}
