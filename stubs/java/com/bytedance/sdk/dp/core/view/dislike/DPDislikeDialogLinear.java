// Stand-in for the content SDK's dislike dialog root: a plain vertical layout that keeps its listener.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DPDislikeDialogLinear extends LinearLayout {
    /** Told about touches outside the panel; every event is optional. */
    public interface OOO0 {
    }

    public View listenerView;
    public OOO0 listener;

    public DPDislikeDialogLinear(Context context) {
        this(context, null);
    }

    public DPDislikeDialogLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenerView(View view) {
        this.listenerView = view;
    }

    public void setListener(OOO0 listener) {
        this.listener = listener;
    }
}
