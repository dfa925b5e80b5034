package app.adapter.delegate

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.JavaClassLinker as ItemClassLinker
import com.drakeet.multitype.Linker as ItemLinker

/** Links an item to the index, among [delegates], of the delegate whose class the class linker picks. */
class DelegateLinker<T>(
    private val classLinker: ItemClassLinker<T>,
    private val delegates: Array<out ItemViewDelegate<T, *>>
) : ItemLinker<T> {
    override fun index(position: Int, item: T): Int {
        val clazz = classLinker.index(position, item)
        val index = delegates.indexOfFirst { it.javaClass == clazz }
        if (index < 0) throw IndexOutOfBoundsException("No delegate of class ${clazz.name} among ${delegates.contentToString()}")
        return index
    }
}
