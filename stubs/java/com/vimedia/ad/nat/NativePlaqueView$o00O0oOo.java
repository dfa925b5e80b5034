// Stand-in for the vimedia mediation SDK's plaque video listener (ad service, not served by Maven Central).
package com.vimedia.ad.nat;

public class NativePlaqueView$o00O0oOo implements NativeData.oo0O0o0O {
    @Override
    public void OOO0() {
    }
}
