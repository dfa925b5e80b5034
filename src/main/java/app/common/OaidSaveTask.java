/*
 * Stores a changed OAID in DeviceInfo and in the "oaid" preference.
 */
package app.common;

import android.text.TextUtils;

import app.init2.SpHelper;
import sdk.app.core.internal.lib.thread.PriorityRunnable;

/**
 * OAID保存任务，保存OAID到内存和SP
 */
public class OaidSaveTask extends PriorityRunnable {
    public String oaid;

    public OaidSaveTask(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(oaid)) {
            return;
        }

        String newOaid = oaid;
        // An unchanged value ends the task without a preferences write.
        if (!TextUtils.isEmpty(newOaid) && !newOaid.equals(DeviceInfo.oaid)) {
            // 保存到内存
            DeviceInfo.oaid = newOaid;
            // 保存到SP
            app.common.SpHelper store = SpHelper.getSpStore();
            String savedOaid = DeviceInfo.oaid;
            // apply() writes the preference in the background, while the in-memory value is
            // already set.
            store.prefs.edit().putString("oaid", savedOaid).apply();
        }
    }
}
