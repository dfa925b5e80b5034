/*
 * Copies the bound item's share URL to the clipboard when the base action fires, then shows a
 * copy-success toast; nothing is copied or shown when the URL is null or empty.
 */
package app.draw.comment;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;

import app.draw.guide.ActionBase;
import app.common.AppContextHolder;
import app.common.TextUtil;
import app.common.ToastUtils;

public class CopyTextAction extends ActionBase {
    public final SeekBarController controller;

    public CopyTextAction(SeekBarController controller) {
        this.controller = controller;
    }

    @Override
    public void copySelectedText() {
        // The base behaviour runs first, even when the URL check below returns early.
        super.copySelectedText();
        String text = controller.item.shareUrl;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextUtil.copyToClipboard(AppContextHolder.context, text);
        ToastUtils.showToast(AppContextHolder.context, AppContextHolder.context.getResources().getString(R.string.ttdp_str_copy_success), DPToastType.NONE);
    }
}
