// Stand-in for the Umeng SDK's log helper (not served by Maven Central): the text is its own link.
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String text) {
        return text;
    }
}
