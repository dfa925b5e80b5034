/*
 * Logs each ad result it receives through one shared instance, as a decoded tag plus a decoded
 * prefix followed by the result's string form.
 */
package app.ad.listener;

import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.logging2.LogHelper;
import app.data.resource.ResultCallback;
import app.crypto.decode.StringDecoder;
import app.crash.util.CrashUtils;

public final class AdExposureTracker implements ResultCallback<AdResult<AdRequest>> {
    public static final AdExposureTracker INSTANCE = new AdExposureTracker();

    @Override
    public final void accept(AdResult<AdRequest> obj) {
        // String concatenation means a null result is logged as the text null.
        LogHelper.log(DefaultName.INSTANCE, CrashUtils.xorDecodeString(new byte[]{}, 28), StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 154) + obj);
    }
}
