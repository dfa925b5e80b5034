/*
 * Returns a new DelegateAdapter on each call, with MenuItemBinder registered for MenuItem using
 * layout R.layout.ahq.
 */
package app.home.ui

import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.adapter.delegate.DelegateAdapter

object MenuItemBinderFactory : () -> Any {
    override fun invoke(): Any {
        val adapter = DelegateAdapter()
        val binder = MenuItemBinder(R.layout.ahq)
        adapter.register(MenuItem::class.java, binder)
        return adapter
    }

}
