/*
 * Shows a dialog that lists console items in a vertical RecyclerView, and each item fills in its
 * text asynchronously. Subclasses supply the items and the RecyclerView. After the activity is
 * created, the fragment builds the items, attaches an adapter and a divider, and then launches
 * each item's execute in its own coroutine. Items added through addItem get their list index and a
 * shared listener, so a stateful item that finishes loading redraws only its own row. Tapping a
 * row asks that row's item to show a toast.
 */
package app.props.console

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.component.AppHolder
import app.base.component.ScreenMetrics
import app.ui.binding.dialog.IntBindingDialogFragment
import app.weather.base.core.ui.adapter.BindingViewHolder
import app.weather.base.core.ui.adapter.ContextListAdapter
import app.ui.binding3.AbstractFlowBinding
import app.ui.drawable.TintedRectDrawable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import foundation.util.core.function.ResultConsumer
import lib.common.ui.util.dpToPx
import net.ksandroidtyb.fgfctsspeed.cmx.R
import kotlinx.coroutines.Dispatchers

abstract class ConsoleListFragment : IntBindingDialogFragment() {
    lateinit var adapter: ContextListAdapter<ConsoleViewHolder, ConsoleItem>
    /**
     * Redraws only the row at the item's stored position and ignores a null item, so position must
     * equal the item's adapter index, which addItem sets.
     */
    private val changeListener: ResultConsumer<ConsoleItem> = object : ResultConsumer<ConsoleItem> {
        override fun accept(previousOutputResource: ConsoleItem?) {
            previousOutputResource?.let { adapter.notifyItemChanged(it.position) }
        }
    }

    override fun getDialogHeight(): Int {
        // A 2000 px tall screen gives a 1700 px tall dialog.
        return (ScreenMetrics.screenHeight * 0.85F).toInt()
    }

    override fun getDialogWidth(): Int {
        val screenWidth = ScreenMetrics.screenWidth
        // Subtracts 48 dp in total, for example 1080 - 144 = 936 at density 3; without a context,
        // 48 raw pixels are subtracted instead.
        return screenWidth - (context?.let { dpToPx(it, 48) } ?: 48)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is assigned inside this coroutine, so it stays unset until buildConsoleItems
        // returns, and items start executing only after that.
        lifecycleScope.launch {
            val consoleItems = buildConsoleItems()
            adapter = ConsoleAdapter(requireContext(), consoleItems)
            val recyclerView = getRecyclerView()
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            val line1 = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
            val lineDrawable = TintedRectDrawable(1)
            lineDrawable.color = 0xFFE9E9E9.toInt()
            line1.setDrawable(lineDrawable)
            recyclerView.addItemDecoration(line1)
            // Each item loads its state in its own coroutine
            consoleItems.forEach {
                lifecycleScope.launch { it.execute() }
            }
        }
    }

    fun addItem(items: MutableList<ConsoleItem>, item: ConsoleItem) {
        // The position is the list size before the add, so the third item gets 2, which matches
        // its adapter index while items are only appended here.
        item.position = items.size
        item.changeListener = changeListener
        items.add(item)
    }

    /**
     * Both addItem functions compile to the same JVM signature (list, item), so the extension is
     * renamed to avoid the clash.
     */
    @JvmName("addItemTo")
    fun MutableList<ConsoleItem>.addItem(item: ConsoleItem) = addItem(this, item)

    abstract suspend fun buildConsoleItems(): ArrayList<ConsoleItem>

    abstract fun getRecyclerView(): RecyclerView

    class ConsoleAdapter(context: Context, items: List<ConsoleItem>) : ContextListAdapter<ConsoleViewHolder, ConsoleItem>(context, items) {
        override fun onBindViewHolder(holder: ConsoleViewHolder, position: Int) {
            getItem(position)?.let { holder.bindItem(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ConsoleViewHolder {
            return ConsoleViewHolder(AbstractFlowBinding.inflate(inflater, parent, false))
        }
    }

    class ConsoleViewHolder(binding: AbstractFlowBinding) : BindingViewHolder<ConsoleItem, AbstractFlowBinding>(binding), View.OnClickListener {
        override fun bind(item: ConsoleItem, position: Int) {
            bindItem(item)
        }

        fun bindItem(item: ConsoleItem) {
            (binding as AbstractFlowBinding).setItem(item)
            (binding as AbstractFlowBinding).clickTarget.setOnClickListener(this)
            (binding as AbstractFlowBinding).executePendingBindings()
        }

        override fun onClick(v: View?) {
            // The position is NO_POSITION while the holder is detached or its layout is pending;
            // otherwise the index is passed as the gravity argument.
            val index = adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                (binding as AbstractFlowBinding).item?.showToast(v?.context, index)
            }
        }
    }

    abstract class ConsoleItem(title: CharSequence) {
        var changeListener: ResultConsumer<ConsoleItem>? = null
        var position = -1
        var title: CharSequence = ""
        var text: CharSequence = ""
        var key: String = ""

        /**
         * Resolves to the application from AppHolder on every access, not to the fragment's
         * context.
         */
        val context: Context
            get() = AppHolder.baseAppComponent.application

        init {
            this.title = title
        }

        abstract suspend fun execute()

        open fun showToast(context: Context?, gravity: Int) {
        }
    }

    abstract class StatefulConsoleItem(title: CharSequence) : ConsoleItem(title) {
        abstract suspend fun loadText(): CharSequence?

        override suspend fun execute() {
            // A null result becomes empty text, and because the listener fires after the text is
            // assigned, the rebound row shows the new text; withContext resumes on the caller's
            // dispatcher before the notify.
            text = withContext(Dispatchers.IO) { loadText() } ?: ""
            changeListener?.accept(this)
        }
    }
}
