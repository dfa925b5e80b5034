package app.weather.base.core.ui.adapter

import o00O0oOo.o0OoOO00.OOO0.o00O0O0o
import o00O0oOo.o0OoOO00.OOO0.oO0OOOo

import o0OoOO00.oo000OoO.oO0OOOo0.oO00Oo0_2
import o0OoOO00.oo000OoO.oO0OOOo0.o00O0oOo_2
import o0OoOO00.oo000OoO.oO0OOOo0.oO0OOOo0

class ItemListAdapter(
    entityRepo: Int = 0,
    itemTypes: o00O0O0o = o00O0oOo.o0OoOO00.OOO0.o0000oO(entityRepo),
    itemDiffCallback: oO00Oo0_2.oo000<Any> = ItemDiffCallback()
) : oO0OOOo(emptyList(), entityRepo, itemTypes) {

    @JvmField
    val listListener: o00O0oOo_2.OOO0<Any> = AdapterUpdateCallback(this)

    @JvmField
    var asyncDiffer: o00O0oOo_2<Any>? = o00O0oOo_2(
        oO0OOOo0(this),
        o0OoOO00.oo000OoO.oO0OOOo0.oo0O0o0O.OOO0(itemDiffCallback).OOO0()
    )

    init {
        // The listener is added before the first submit so it sees that list.
        asyncDiffer!!.oo000.add(listListener)
        submitList(oo0O0o0O())
    }

    /**
     * Counts the differ's list, not the empty list given to the superclass.
     */
    override fun getItemCount(): Int = asyncDiffer!!.o0ooo000.size

    override fun o0000oO(value: List<Any>) {
        asyncDiffer!!.oO0OOOo0(value)
    }

    fun submitList(list: List<Any>) {
        asyncDiffer!!.oO0OOOo0(list)
    }

    override fun oo0O0o0O(): List<Any> {
        // If asyncDiffer is set to null, this returns an empty list.
        return asyncDiffer?.o0ooo000 ?: emptyList()
    }
}
