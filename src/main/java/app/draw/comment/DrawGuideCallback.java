/*
 * Implements the draw guide view's OOO0 interface and only stores the DrawPageListener handed to
 * its constructor.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.core.view.DPDrawGuideView;

public class DrawGuideCallback implements DPDrawGuideView.OOO0 {
    public final DrawPageListener pageListener;

    public DrawGuideCallback(DrawPageListener listener) {
        this.pageListener = listener;
    }
}
