// Stand-in for the content SDK's dislike panel: holds its page view and tells its callback when the user dislikes.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class DPDislikeRelativeLayout extends RelativeLayout {
    /** The page the panel shows. */
    public View page;
    public OOO0 callback;

    /** Told when the user disliked the item. */
    public interface OOO0 {
        void a();
    }

    /** The same callback under its other name. */
    public interface DislikeCallback extends OOO0 {
        void onDislike();

        @Override
        default void a() {
            onDislike();
        }
    }

    public DPDislikeRelativeLayout(Context context) {
        this(context, null);
    }

    public DPDislikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(OOO0 callback) {
        this.callback = callback;
    }
}
