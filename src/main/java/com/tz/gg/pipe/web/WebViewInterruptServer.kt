/*
 * Router-provided service that maps a string to a web view callback.
 */
package com.tz.gg.pipe.web

import app.web.client.WebViewCallback
import com.alibaba.android.arouter.facade.template.IProvider

interface WebViewInterruptServer: IProvider {
   fun findInterrupt(s: String) :WebViewCallback
}
