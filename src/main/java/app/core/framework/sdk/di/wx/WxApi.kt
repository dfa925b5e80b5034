package app.core.framework.sdk.di.wx

import androidx.lifecycle.LifecycleOwner

/** The WeChat SDK handle a WXManager makes for the screen ([lifecycleOwner]) it serves. */
class WxApi(val lifecycleOwner: LifecycleOwner)
