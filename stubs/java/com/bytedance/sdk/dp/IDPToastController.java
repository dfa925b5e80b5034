// Stand-in for the content SDK's toast hook: returns true when the host showed the toast itself.
package com.bytedance.sdk.dp;

import android.content.Context;

public interface IDPToastController {
    boolean onToast(Context context, String text, DPToastType type);
}
