/*
 * Implements DPWebView.OOO0 with no methods of its own, only holding a reference to the comment
 * fragment.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.core.web.DPWebView;

public class DrawAdWebBridge implements DPWebView.OOO0 {
    public final DrawCommentFragment2 fragment;

    public DrawAdWebBridge(DrawCommentFragment2 fragment) {
        this.fragment = fragment;
    }

}
