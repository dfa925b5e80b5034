/*
 * Exposes the SDK's static entry points. Both init overloads forward to InitHelper, with the
 * deprecated one passing a null app id. factory and liveService return shared delegate instances.
 * The constructor throws, so the class is never instantiated.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

import app.init2.InitHelper;
import app.init2.WidgetFactoryDelegate;
import app.init2.LiveServiceImpl;

public final class DPSdk {
    public DPSdk() {
        throw new IllegalArgumentException("DPSdk can not access");
    }
    public static void init(Context context, String appId, DPSdkConfig config) {
        InitHelper.init(context, appId, config);
    }

    @Deprecated
    public static void init(Context context, DPSdkConfig config) {
        InitHelper.init(context, null, config);
    }

    /**
     * 获取短视频 widget 工厂
     *
     * @return widget 工厂
     */
    public static IDPWidgetFactory factory() {
        return WidgetFactoryDelegate.factory;
    }

  public static String getVersion() {
    return "2.9.1.8";
  }

  public static IDPLiveService liveService() {
    return LiveServiceImpl.liveService;
  }
}
