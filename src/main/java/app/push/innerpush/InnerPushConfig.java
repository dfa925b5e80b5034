/*
 * Plain holder for a ready flag, inner-push params and a key.
 */
package app.push.innerpush;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;

public class InnerPushConfig {

    public boolean ready = false;
    public DPWidgetInnerPushParams params;
    public String key;
}
