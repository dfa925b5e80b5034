// Stand-in for the content SDK's news error view: the error view of the news pages.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.dp.core.view.DPErrorView;

public class DPNewsErrorView extends DPErrorView {
    public DPNewsErrorView(Context context) {
        super(context);
    }

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
