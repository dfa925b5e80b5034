package base.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.Linker
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.Type
import kotlin.reflect.KClass

/**
 * RecyclerView adapter that hands each item to the delegate registered for its class in a
 * [TypeRegistry]; updateItems replaces the shown list.
 */
open class DelegateAdapter(
    items: List<Any>,
    initialCapacity: Int,
    private val typeRegistry: TypeRegistry,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var shown: List<Any> = items

    /**
     * This adapter in the form multitype's delegates keep (their adapter is a MultiTypeAdapter): the same rows
     * and types; its change notices go to this adapter's observers, so a row a delegate changes is drawn again.
     */
    val multiTypeForm: MultiTypeAdapter = object : MultiTypeAdapter(items, initialCapacity, typeRegistry) {
        override var items: List<Any>
            get() = shown
            set(value) {
                shown = value
            }
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        multiTypeForm.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        multiTypeForm.unregisterAdapterDataObserver(observer)
    }

    open fun getTypes(): TypeRegistry = typeRegistry

    /** Starts a new registration for [clazz]: the delegates registered for it before are dropped. */
    fun setClazz(clazz: Class<*>) {
        while (getTypes().unregister(clazz)) Unit
    }

    fun updateItems(items: List<Any>) {
        shown = items
    }

    @Suppress("UNCHECKED_CAST")
    fun register(clazz: KClass<*>, delegate: ItemViewDelegate<*, *>) {
        getTypes().unregister(clazz.java)
        getTypes().register(Type(clazz.java as Class<Any>, delegate as ItemViewDelegate<Any, *>, FirstDelegate))
    }

    override fun getItemCount(): Int = shown.size

    override fun getItemViewType(position: Int): Int {
        val item = shown[position]
        val index = getTypes().firstIndexOf(item.javaClass)
        check(index != -1) { "No delegate registered for ${item.javaClass.name}" }
        return index + getTypes().getType<Any>(index).linker.index(position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateOf(viewType).onCreateViewHolder(parent.context, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateOf(holder.itemViewType).onBindViewHolder(holder, shown[position])
    }

    @Suppress("UNCHECKED_CAST")
    private fun delegateOf(viewType: Int): ItemViewDelegate<Any, RecyclerView.ViewHolder> =
        getTypes().getType<Any>(viewType).delegate as ItemViewDelegate<Any, RecyclerView.ViewHolder>

    /** One delegate per class: the offset from the class's first type index is always 0. */
    private object FirstDelegate : Linker<Any> {
        override fun index(position: Int, item: Any): Int = 0
    }
}

/** The type table under the property name its callers read. */
val DelegateAdapter.types: TypeRegistry
    get() = getTypes()
