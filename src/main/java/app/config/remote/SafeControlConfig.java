package app.config.remote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O;

import app.codec.StringCodec;
import app.weather.base.StringDecoder;

import app.runtime.intrinsics.oO0OOOo;
import oOooo0O.oo0OOoOO.o0000oO;

public final class SafeControlConfig {
    @oo0O0o0O("safeCtr")
    private String safeControl;

    @oo0O0o0O("exitApp")
    private String exitApp;

    @oo0O0o0O("filterPkg")
    private String[] filterPackages;

    @oo0O0o0O("dCtr")
    private final String deviceControl;

    @oo0O0o0O("lrCtr")
    private final String logReportControl;

    @oo0O0o0O("reqInv")
    private final long requestInterval;
    public boolean enabled;

    public final String[] getFilterPackages() {
        return this.filterPackages;
    }

    public final boolean isDeviceControl() {
        return oO0OOOo.OOO0(this.deviceControl, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
    }

    public final boolean isLogReportControl() {
        return oO0OOOo.OOO0(this.logReportControl, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
    }

    public final long getRequestInterval() {
        return this.requestInterval;
    }

    public final List<Integer> getFilterPackageCodes() {
        List split = o0000oO.ooOO00o0(this.safeControl, new String[]{((StringDecoder) StringCodec.decoder).decode(new byte[]{})}, false, 0, 6);
        ArrayList arrayList = new ArrayList();
        Iterator it = split.iterator();
        while (it.hasNext()) {
            String string = (String) it.next();
            oO0OOOo.o00O0oOo(string, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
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
        return oO0OOOo.OOO0(this.exitApp, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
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
        oO0OOOo.o00O0oOo(safeControl, StringCodec.decode(new byte[]{}));
        oO0OOOo.o00O0oOo(deviceControl, StringCodec.decode(new byte[]{}));
        oO0OOOo.o00O0oOo(logReportControl, StringCodec.decode(new byte[]{}));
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
