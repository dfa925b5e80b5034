/*
 * Dialog result observer for String results, with getDefaultValue supplying the fallback.
 */
package com.dn.vi.app.scaffold

class BtnStringInterfaceObserver : ReactiveFragmentResultObserver<String>() {

    override fun getDefaultValue(): String = ""
}
