/*
 * When this routed SdkAnalyse entry is initialised, it registers a new GdtAnalyser as a listener
 * on EventBus.
 */
package app.analyse.gdt

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.tz.gg.thrid.a.sdk.SdkAnalyse

import app.core.analyse.gdt.GdtAnalyser
import app.debug.cache.EventBus

@Route(path = "/platform/analysegdt/gdt")
class GdtAnalyseEntry : SdkAnalyse {
    override fun init(context: Context?) {
        EventBus.addListener(GdtAnalyser())
    }
}
