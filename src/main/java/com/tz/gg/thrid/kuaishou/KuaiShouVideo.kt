/*
 * Router-provided service contract that opens a video for a context and tuple and returns the
 * VideoHost that manages it.
 */
package com.tz.gg.thrid.kuaishou

import android.content.Context
import app.module.common.thirdparty.Tuple
import app.module.common.thirdparty.video.VideoHost
import com.alibaba.android.arouter.facade.template.IProvider

interface KuaiShouVideo : IProvider {
    fun openVideo(context: Context, tuple: Tuple): VideoHost
}
