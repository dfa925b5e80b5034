package app.adapter.delegate

import com.drakeet.multitype.Linker as ItemLinker
import com.drakeet.multitype.Type
import com.drakeet.multitype.Types

data class ItemType<T>(
    val clazz: Class<out T>,
    val delegate: ItemDelegate<T, *>,
    val linker: ItemLinker<T>
) {
    /**
     * Overrides the data-class default so the label reads Type rather than ItemType.
     */
    override fun toString(): String =
        "Type(clazz=${clazz}, delegate=${delegate}, linker=${linker})"
}

/** Registers [type] as multitype's own Type, the form the type pool holds. */
fun <T> Types.register(type: ItemType<T>) = register(Type(type.clazz, type.delegate, type.linker))
