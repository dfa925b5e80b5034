/*
 * A frame layout that inflates the push layout into itself; its public fields hold the code id,
 * parameters, reporter and item for other code to set.
 */
package com.bytedance.sdk.dp.proguard.push;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.R;

import app.init2.ActivateReporter;
import app.news.model.FeedItem;
import app.common.AppContextHolder;

public class PushView extends FrameLayout {

    public String mCodeId;
    public DPWidgetInnerPushParams mParams;
    public ActivateReporter eventTracker;
    public FeedItem adData;

    public PushView(Context context) {
        super(context);
        // The application context inflates the layout, not the constructor's context.
        View.inflate(AppContextHolder.appContext, R.layout.ttdp_push_view, this);
    }
}
