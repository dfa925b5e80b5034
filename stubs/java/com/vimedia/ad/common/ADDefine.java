// Stand-in for the vimedia ad SDK's constants (not served by Maven Central): the result an ad's show reports.
package com.vimedia.ad.common;

public final class ADDefine {
    public enum ADResult { SUCCESS, FAIL }

    private ADDefine() {
    }
}
