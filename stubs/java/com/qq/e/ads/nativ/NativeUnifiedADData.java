// Stand-in for the GDT ad SDK's native ad data (ad service, not served by Maven Central).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    int getAdPatternType();

    void destroy();
}
