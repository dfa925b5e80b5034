/*
 * Builds the rows of a console list screen. On a background dispatcher it lists the names in an
 * asset folder and reads a reflection-backed source. If that source yields values, it adds two
 * rows whose text is looked up by key, then one row per asset name. createBinding must run first,
 * because it stores the binding that getRecyclerView and onActivityCreated use. Each row fills in
 * its text later through loadText.
 */
package app.props.console

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.crypto.decode.Base64Decoder
import app.ui.binding3.TitleBinding
import app.util.reflect.ReflectSource
import codec.strings.StringDecoder
import kotlinx.coroutines.withContext
import app.tasks.TaskConfigs

class WbVerConsoleFragment : app.props.console.ConsoleListFragment() {

    private lateinit var binding9: app.ui.binding3.TitleBinding

    override suspend fun buildConsoleItems(): ArrayList<ConsoleListFragment.ConsoleItem> {
        val activity = requireActivity()

        val versions = withContext(TaskConfigs.dispatcher) {
            val assets = activity.assets
            // Asset folder name is a hidden string
            assets.list(xorDecodeString(byteArrayOf(), 0x9d))
        }

        // Capacity is the asset count plus room for the two source-backed rows, and a null listing
        // counts as zero, so 3 assets give 5.
        val size = (versions?.size ?: 0) + 2

        val items = ArrayList<app.props.console.ConsoleListFragment.ConsoleItem>(size)

        val memorySource = app.util.reflect.ReflectSource.Impl(
            Base64Decoder.decode(byteArrayOf(), 56),
            StringDecoder.decode(byteArrayOf(), 223)
        )


        // Like the asset listing, read runs off the calling dispatcher, and the two labeled rows
        // are added only when it returns a non-null, non-empty result.
        val xddValues = withContext(TaskConfigs.dispatcher) {
            memorySource.read()
        }

        if (xddValues?.isNotEmpty() == true) {
            items.addItem(
                LabeledValueText(
                    Base64Decoder.decode(byteArrayOf(), 180),
                    memorySource,
                    Base64Decoder.decode(byteArrayOf(), 9),
                )
            )

            items.addItem(
                LabeledValueText(
                    StringDecoder.decode(byteArrayOf(), 32),
                    memorySource,
                    Base64Decoder.decode(byteArrayOf(), 110),
                )
            )
        }

        // Asset rows follow the labeled rows in the order the listing returned them, and a null
        // listing adds none.
        versions?.forEach {
            items.addItem(
                DashTailText(
                    it
                )
            )
        }

        return items
    }

    override fun getRecyclerView(): RecyclerView = binding9.listView

    /**
     * The layout is inflated without attaching it to container, and apply keeps the binding in
     * binding9 for the list view and title.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewDataBinding = TitleBinding.inflate(
        inflater,
        container, false
    ).apply { binding9 = this }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding9.setTitle(StringDecoder.decode(byteArrayOf(), 36))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class LabeledValueText(
        lineText: CharSequence,
        val source: app.util.reflect.ReflectSource,
        val title2: String
    ) : app.props.console.ConsoleListFragment.StatefulConsoleItem(lineText) {

        /**
         * The row text is whatever the source returns for the key title2, which may be null.
         */
        override suspend fun loadText(): CharSequence? {
            return source.lookup(title2)
        }
    }

    class DashTailText(
        lineText: CharSequence,
    ) : app.props.console.ConsoleListFragment.StatefulConsoleItem(lineText) {

        override suspend fun loadText(): CharSequence? {
            // The title is split at its first dash, so "abc-1.2" becomes the title "abc" with
            // "1.2" returned as the text.
            val index = title.indexOf('-')

            return if (index != -1) {
                val head = title.subSequence(0, index)
                val text = title.subSequence(index + 1, title.length)

                title = head

                text
            } else {
                text
            }
        }
    }

    companion object
}
