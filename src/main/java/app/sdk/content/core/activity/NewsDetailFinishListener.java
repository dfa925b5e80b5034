/*
 * Click listener that finishes the DPNewsDetailActivity it holds, closing the news detail page
 * whenever the attached view is clicked.
 */
package app.sdk.content.core.activity;

import android.view.View;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

/**
 * 点击时关闭资讯详情页
 */
public class NewsDetailFinishListener implements View.OnClickListener {
    public final DPNewsDetailActivity activity;

    public NewsDetailFinishListener(DPNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
