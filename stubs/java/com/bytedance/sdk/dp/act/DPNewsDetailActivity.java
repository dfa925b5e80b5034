// Stand-in for the content SDK's news detail page: takes its news from start(info); hosts the app's video or text detail page for an article, else shows the news as text.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.news.detail.model.NewsDetailTextFragment;
import app.news.detail.model.NewsDetailVideoFragment;
import app.news.detail.model.NewsInfo;

public class DPNewsDetailActivity extends FragmentActivity {
    public static Object news;
    public boolean fullScreen;
    public Object content;
    private TextView view;

    public static void start(Object info) {
        news = info;
        Pages.start(DPNewsDetailActivity.class, null);
    }

    /** Leaves (true) or enters (false) the full-screen video. */
    public void exitFullScreen(boolean exit) {
        fullScreen = !exit;
    }

    /** Shows the loaded content; null when loading failed. */
    public void showContent(Object item) {
        content = item;
        if (view != null) {
            view.setText(String.valueOf(item));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (news instanceof NewsInfo) {
            NewsInfo info = (NewsInfo) news;
            FrameLayout host = new FrameLayout(this);
            host.setId(View.generateViewId());
            setContentView(host);
            Fragment page = info.content != null && info.content.videoInfo != null
                    ? NewsDetailVideoFragment.newInstance(info)
                    : NewsDetailTextFragment.newInstance(info);
            getSupportFragmentManager().beginTransaction().add(host.getId(), page).commitNow();
            return;
        }
        view = Pages.text(this, String.valueOf(news));
        setContentView(view);
    }
}
