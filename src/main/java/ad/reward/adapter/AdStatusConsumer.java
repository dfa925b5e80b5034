/*
 * Turns an asynchronous result callback into at most one status notification per kind of event on
 * an AdInstance. The status and placement are fixed at construction. When accept fires, the status
 * ordinal selects one of the instance's atomic flags. Because compareAndSet from false to true
 * succeeds only once, only the first caller for that flag invokes onStatusUpdate. Later or
 * concurrent deliveries of the same status are dropped silently.
 */
package ad.reward.adapter;

import com.vellafen.api.biz.ad.entity.ad.AdStatus;

import app.data.resource.ResultCallback;
import app.runtime.intrinsics.NullChecks;
import app.crash.util.CrashUtils;

public final class AdStatusConsumer
        implements ResultCallback {

    public final AdStatus status;
    public final AdInstance instance;
    public final String placementId;

    public AdStatusConsumer(AdStatus status, AdInstance instance, String placementId) {
        this.status = status;
        this.instance = instance;
        this.placementId = placementId;
    }

    @Override
    public final void accept(Object value) {
        AdStatus status = this.status;
        AdInstance instance = this.instance;
        String placementId = this.placementId;
        Boolean expandLabel = (Boolean) value;

        // 检查3个参数值
        NullChecks.checkNotNullParameter(status, CrashUtils.xorDecodeString(new byte[] { }, 239));
        NullChecks.checkNotNullParameter(instance, CrashUtils.xorDecodeString(new byte[] { }, 184));
        NullChecks.checkNotNullParameter(placementId, CrashUtils.xorDecodeString(new byte[] { }, 145));


        // 每种状态只上报一次（奖励状态除外）
        switch (status.ordinal()) {
            case 1:
                if (instance.isLoaded.compareAndSet(false, true))
                    // 调用2个参数方法
                    instance.onStatusUpdate(status, placementId);
                return;

            case 2:
                if (instance.isShown.compareAndSet(false, true))
                    // 调用2个参数方法
                    instance.onStatusUpdate(status, placementId);
                return;

            case 4:
            case 10:
                if (instance.isClicked.compareAndSet(false, true))
                    // 调用2个参数方法
                    instance.onStatusUpdate(status, placementId);
                // 完毕
                return;

            case 6:
                if (instance.isClosed.compareAndSet(false, true))
                    // 调用2个参数方法
                    instance.onStatusUpdate(status, placementId);
                return;

            case 7:
            case 11:
                if (instance.isFailed.compareAndSet(false, true))
                    // 调用2个参数方法
                    instance.onStatusUpdate(status, placementId);
                return;

            case 5:
                // This branch uses a plain set(true) with no compareAndSet guard. The flag is
                // still recorded, but onStatusUpdate runs on every delivery of this status.
                instance.isRewarded.set(true);
                // 调用2个参数方法
                instance.onStatusUpdate(status, placementId);
                return;

            case 8:
                if (instance.isExpired.compareAndSet(false, true))
                    // 调用2个参数方法
                    instance.onStatusUpdate(status, placementId);
                return;

            case 9:
                if (instance.isDismissed.compareAndSet(false, true))
                    // 调用2个参数方法
                    instance.onStatusUpdate(status, placementId);
                return;

            case 3:
                if (instance.isReported.compareAndSet(false, true))
                    // 调用2个参数方法
                    instance.onStatusUpdate(status, placementId);
                return;

            // Ordinal 0 and any ordinal above 11 land here and produce no notification and no flag
            // change.
            default:
                break;
        }
    }
}
