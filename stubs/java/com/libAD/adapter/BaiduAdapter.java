// Stand-in for the vimedia mediation layer's Baidu adapter (not served by Maven Central): its log tag.
package com.libAD.adapter;

public class BaiduAdapter {
    public static final String TAG = "BaiduAdapter";
}
