package app.common;

import android.text.TextUtils;

import com.bytedance.applog.IOaidObserver;

/** Keeps the OAID that the analytics SDK reports as the device's. */
public class OaidObserver implements IOaidObserver {
    @Override
    public void onOaidLoaded(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            DeviceInfo.oaid = oaid;
        }
    }
}
