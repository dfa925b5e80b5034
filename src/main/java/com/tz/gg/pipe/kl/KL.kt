/*
 * ARouter service with an on/off enabled flag and a configuration object typed as AppInfoProvider.
 */
package com.tz.gg.pipe.kl

import app.router.core.ReadyListener as AppInfoProvider
import com.alibaba.android.arouter.facade.template.IProvider

interface KL : IProvider {

    fun isEnabled(): Boolean

    fun getConfig(): AppInfoProvider

    fun setEnabled(enable: Boolean)

}
