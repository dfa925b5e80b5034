package app.sdk.content.core.activity;

import android.view.View;

import com.bytedance.sdk.dp.act.DPAuthorActivity;

import app.news.model.FeedItem;

/**
 * 作者详情页关闭的点击监听器
 */
public class AuthorFinishListener implements View.OnClickListener {
    public final DPAuthorActivity activity;

    public AuthorFinishListener(DPAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedItem item = DPAuthorActivity.item;
        // Finishes only when canClose() returns true; otherwise the page stays open.
        if (activity.canClose()) {
            activity.finish();
        }
    }
}
