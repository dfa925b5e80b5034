package app.home.ui

import net.ksandroidtyb.fgfctsspeed.cmx.R
import o00O0oOo.o0OoOO00.OOO0.oO0OOOo

object MenuItemBinderFactory : () -> Any {
    override fun invoke(): Any {
        val adapter = oO0OOOo()
        val binder = MenuItemBinder(R.layout.ahq)
        // MenuItem rows in this adapter are bound by MenuItemBinder with R.layout.ahq.
        adapter.o0ooo000(MenuItem::class.java, binder)
        return adapter
    }

}
