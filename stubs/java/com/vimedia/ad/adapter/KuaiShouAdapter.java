// Stand-in for the vimedia mediation layer's Kuaishou adapter (not served by Maven Central): its log tag.
package com.vimedia.ad.adapter;

public class KuaiShouAdapter {
    public static final String TAG = "KuaiShouAdapter";
}
