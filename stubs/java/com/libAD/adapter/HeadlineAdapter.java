// Stand-in for the vimedia mediation layer's Pangle adapter (not served by Maven Central): its log tag.
package com.libAD.adapter;

public class HeadlineAdapter {
    public static final String TAG = "HeadlineAdapter";
}
