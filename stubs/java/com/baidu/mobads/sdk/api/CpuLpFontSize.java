// Stand-in for the Baidu ad SDK (content units): the font size of the landing page.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR, LARGE, EXTRA_LARGE, XX_LARGE
}
