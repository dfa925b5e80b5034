package app.ads.feed;

import com.bytedance.sdk.dp.DPSdkConfig;

import app.logging2.LogHelper;
import app.crash.util.CrashUtils;
import app.runtime.intrinsics.NullChecks;
import app.ui.page.PageTag;

/**
 * SdkInitListener — Bytedance DP SDK initialization callback.
 *
 * <p>Logs the init result and passes it on to {@link DpSdkInitializer}.
 */
public final class SdkInitListener implements DPSdkConfig.InitListener {

    public static final SdkInitListener INSTANCE = new SdkInitListener();

    @Override
    public void onInitComplete(boolean success) {
        DpSdkInitializer initializer = DpSdkInitializer.INSTANCE;
        PageTag tag = PageTag.INSTANCE;
        String event = CrashUtils.xorDecodeString(new byte[]{}, 212);
        String msg = NullChecks.concatWith(CrashUtils.xorDecodeString(new byte[]{}, 194), success);
        LogHelper.log(tag, event, msg);

        DpSdkInitializer.initState.postValue(success);
    }
}
