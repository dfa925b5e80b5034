package app.adapter.delegate

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.JavaClassLinker as ItemClassLinker

/** A [KotlinClassLinker] as multitype's class linker: hands on the delegate's Java class. */
class JavaClassLinker<T>(private val linker: KotlinClassLinker<T>) : ItemClassLinker<T> {
    override fun index(position: Int, item: T): Class<out ItemViewDelegate<T, *>> =
        linker.index(position, item).java
}
