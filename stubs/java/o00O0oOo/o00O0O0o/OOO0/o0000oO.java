// Stand-in for the ByteDance analytics SDK's init config (obfuscated name; no registry serves it): app id, channel and switches.
package o00O0oOo.o00O0O0o.OOO0;

public class o0000oO {
    public final String appId;
    public final String channel;
    public int uriConfig;
    public boolean O000O0;
    public boolean oO0OOOo0;

    public o0000oO(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void OOO0(int uriConfig) {
        this.uriConfig = uriConfig;
    }
}
