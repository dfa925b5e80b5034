package app.adapter.delegate

import com.drakeet.multitype.Linker as ItemLinker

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
