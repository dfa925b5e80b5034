/*
 * An ARouter injector that fills SearchResultFragment's searchKey from its arguments bundle,
 * reading the string stored under a key computed at runtime.
 */
package com.vellafen.module.dazibao.ui.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchResultFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SearchResultFragment
    // Arguments must be non-null or this throws; a missing key stores null, replacing the field's
    // default of "".
    substitute.searchKey =
      substitute.getArguments()!!.getString(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 230))
  }
}
