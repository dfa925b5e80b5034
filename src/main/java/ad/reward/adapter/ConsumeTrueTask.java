/*
 * Wraps a ResultCallback as a Runnable. When run, it checks that the callback is non-null and then
 * passes it Boolean true, so a fixed true result can be delivered later from whatever runs the
 * task.
 */
package ad.reward.adapter;

import app.data.resource.ResultCallback;
import app.runtime.intrinsics.NullChecks;
import app.crash.util.CrashUtils;

public final class ConsumeTrueTask
        implements Runnable {

    public final ResultCallback callback;

    public ConsumeTrueTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ResultCallback callback = this.callback;

        // 检查1个参数值
        NullChecks.checkNotNullParameter(callback, CrashUtils.xorDecodeString(new byte[] { }, 67));

        callback.accept(true);
    }
}
