/*
 * Forwards an ad status and its detail text to the held AdSession, letting the session be updated
 * through the generic two-argument AdListener callback.
 */
package ad.loader;

import com.vellafen.apiimpl.ad.AdSession;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;

import app.data.resource.AdListener;
import app.crypto.decode.Base64Decoder;
import app.runtime.intrinsics.NullChecks;
import app.crash.util.CrashUtils;

public final class AdSessionReporter
        implements AdListener<AdStatus, String> {

    public final AdSession session;

    public AdSessionReporter(AdSession session) {
        this.session = session;
    }

    /**
     * The stored session and both arguments must be non-null. The checks throw before updateStatus
     * runs, so a null status or detail never reaches the session.
     */
    @Override
    public final void reportStatus(AdStatus first, String second) {
        AdSession session = this.session;
        AdStatus status = (AdStatus) first;
        String detail = (String) second;

        // 检查1个参数值
        NullChecks.checkNotNullParameter(session, Base64Decoder.decodeBase64Keyed(new byte[] { }, 118));
        // 检查1个参数值
        NullChecks.checkNotNullMessage(status, CrashUtils.xorDecodeString(new byte[] { }, 88));
        // 检查1个参数值
        NullChecks.checkNotNullMessage(detail, CrashUtils.xorDecodeString(new byte[] { }, 245));

        session.updateStatus(status, detail);
    }
}
