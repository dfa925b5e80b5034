package app.config.remote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.codec.StringCodec;
import app.weather.base.StringDecoder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SafeControlConfig {
    @SerializedName("safeCtr")
    private String safeControl;

    @SerializedName("exitApp")
    private String exitApp;

    @SerializedName("filterPkg")
    private String[] filterPackages;

    @SerializedName("dCtr")
    private final String deviceControl;

    @SerializedName("lrCtr")
    private final String logReportControl;

    @SerializedName("reqInv")
    private final long requestInterval;
    public boolean enabled;

    public final String[] getFilterPackages() {
        return this.filterPackages;
    }

    public final boolean isDeviceControl() {
        return Intrinsics.areEqual(this.deviceControl, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
    }

    public final boolean isLogReportControl() {
        return Intrinsics.areEqual(this.logReportControl, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
    }

    public final long getRequestInterval() {
        return this.requestInterval;
    }

    public final List<Integer> getFilterPackageCodes() {
        List split = StringsKt.split(this.safeControl, new String[]{((StringDecoder) StringCodec.decoder).decode(new byte[]{})}, false, 0);
        ArrayList arrayList = new ArrayList();
        Iterator it = split.iterator();
        while (it.hasNext()) {
            String string = (String) it.next();
            Intrinsics.checkNotNullParameter(string, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
            int code = 0;
            try {
                code = Integer.parseInt(string);
            } catch (Exception e) {
            }
            arrayList.add((Integer) code);
        }
        return arrayList;
    }

    public final boolean isExitApp() {
        return Intrinsics.areEqual(this.exitApp, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        sb.append(decoder.decode(new byte[]{})).append(this.safeControl).append(decoder.decode(new byte[]{})).append(this.exitApp).append(decoder.decode(new byte[]{}));
        String[] packages = this.filterPackages;
        return sb.append(packages != null ? Arrays.toString(packages) : null).append(decoder.decode(new byte[]{})).append(this.enabled).append(')').toString();
    }

    public SafeControlConfig() {
        this(null, null, null, null, null, 0L, false, 127);
    }

    public SafeControlConfig(String safeControl, String exitApp, String[] filterPackages, String deviceControl, String logReportControl, long requestInterval, boolean enabled) {
        Intrinsics.checkNotNullParameter(safeControl, StringCodec.decode(new byte[]{}));
        Intrinsics.checkNotNullParameter(deviceControl, StringCodec.decode(new byte[]{}));
        Intrinsics.checkNotNullParameter(logReportControl, StringCodec.decode(new byte[]{}));
        this.safeControl = safeControl;
        this.exitApp = exitApp;
        this.filterPackages = filterPackages;
        this.deviceControl = deviceControl;
        this.logReportControl = logReportControl;
        this.requestInterval = requestInterval;
        this.enabled = enabled;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public SafeControlConfig(String safeControl, String exitApp, String[] filterPackages, String deviceControl, String logReportControl, long requestInterval, boolean enabled, int mask) {
        this((mask & 1) != 0 ? StringCodec.decode(new byte[]{}) : safeControl, (mask & 2) != 0 ? StringCodec.decode(new byte[]{}) : exitApp, (mask & 4) != 0 ? new String[0] : filterPackages, (mask & 8) != 0 ? StringCodec.decode(new byte[]{}) : deviceControl, (mask & 16) != 0 ? StringCodec.decode(new byte[]{}) : logReportControl, (mask & 32) != 0 ? 0L : requestInterval, (mask & 64) != 0 ? false : enabled);
    }
}
