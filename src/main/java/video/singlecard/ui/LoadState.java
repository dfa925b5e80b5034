/*
 * Mutable per-request state shared between VideoSingleCardLoader and the CardLoadCallback it
 * creates.
 */
package video.singlecard.ui;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

public class LoadState {

    public String scene;

    public DPWidgetVideoSingleCardParams params;
    public boolean loading = false;

    public int type = 0;
}
