/*
 * Parses an XML document whose root element must be rootTag into a flat list of name/value
 * entries, one for each child element and its text. Subclasses supply the root tag and the input
 * stream, and AssetForecast reads it from an app asset. loadEntries parses lazily while the list
 * is empty, then logs any failure and still returns the current list. parseXml replaces the list
 * and rebuilds the name lookup together, and valueFor reads only that lookup, so it returns ""
 * until a load has succeeded.
 */
package app.util.common.reflect

import android.content.Context
import app.base.component.AppHolder
import app.logs.xlog.Logger2
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import app.crash.util.o00O0O0o
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * @desc: 解析Xml工具类
 */
abstract class DailyForecast {
    /**
     * Starts empty, and loadEntries treats empty as not yet parsed, so a root with no children is
     * parsed again on every call.
     */
    private var entries: List<Entry> = ArrayList()
    /**
     * Filled in list order, so with duplicate names the later entry replaces the earlier one.
     */
    private var entryByName: HashMap<String, Entry> = HashMap(16)
    abstract val rootTag: String
    @Throws(IOException::class)
    abstract fun openStream(): InputStream

    /**
     * The !! throws NullPointerException if AppHolder.baseAppComponent has not been set.
     */
    val context: Context get() = AppHolder.baseAppComponent!!.application

    /**
     * Equality and hash use both name and value, which are var, so changing an Entry held in a
     * hash-based collection can make it unfindable.
     */
    class Entry(var name: String, var value: String){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false

            if (name != other.name) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            val builder = StringBuilder()
                .append(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 231)).append(name)
                .append(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 247)).append(value)
            return o00O0oOo.oO0OOOo.oo000.OOO0.OOO0.oO0o(byteArrayOf(), 169, builder)
        }

    }

    /**
     * Any Exception from opening or parsing is caught and logged here, so callers get the
     * unchanged list (still empty) rather than an error.
     */
    fun loadEntries(): List<Entry> {
        if (entries.isEmpty()) {
            try {
                parseXml()
            } catch (ex: Exception) {
                val builder = StringBuilder()
                    .append(o00O0O0o.oOoo0oO0(byteArrayOf(), 245))
                    .append(rootTag)
                Logger2.printErrorStack(ex, o00O0oOo.oO0OOOo.oo000.OOO0.OOO0.oO0o(byteArrayOf(), 71, builder))
            }
        }
        return entries
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseXml() {
        // A new parser is created for each parse, so no parser state is shared between loads.
        val  parser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setFeature(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 138), false)
        val newEntries: List<Entry>
        openStream().use { `is` -> InputStreamReader(`is`, o00O0O0o.oOoo0oO0(byteArrayOf(), 170)).use { isr -> parser.setInput(isr)
            while (parser.next() != XmlPullParser.START_TAG) ;
            newEntries = parseEntries(parser)
            // Both fields are replaced inside one block locked on this instance, so the list and
            // the map are updated together.
            synchronized(this@DailyForecast) {
                entries = newEntries
                entryByName.clear()
                for (entry in entries) {
                    entryByName[entry.name] = entry
                }
            }
        }
        }
    }

    /**
     * 从开始标签迭代到下一个层级的结束标签,一直到rootTag
     * 讲每个标签名和值封装成一个Entry, 存进entries
     * */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseEntries(parser: XmlPullParser): List<Entry> {
        // Throws XmlPullParserException if the document element is not rootTag, which loadEntries
        // catches and logs.
        parser.require(XmlPullParser.START_TAG, null, rootTag)

        val entries = ArrayList<Entry>()
        var e: Entry? = null
        // Runs event by event until the end tag named rootTag is reached.
        while (parser.next() != XmlPullParser.END_TAG || parser.name != rootTag) {
            when(parser.eventType){
                XmlPullParser.START_TAG -> {
                    // A non-null e means a child element is still open, so this start tag belongs
                    // to an element nested inside it.
                    if (e != null) {
                        // 内嵌标签: 跳到对应的结束标签
                        if (parser.eventType != XmlPullParser.START_TAG) throw IllegalStateException()
                        // count is the nesting depth: each start tag adds one and each end tag
                        // removes one, so reaching 0 means the matching end tag was read. For
                        // example, <b><c/></b> goes 1, 2, 1, 0.
                        var count = 1
                        while (count != 0) {
                            when (parser.next()) {
                                XmlPullParser.START_TAG -> count++
                                XmlPullParser.END_TAG -> count--
                            }
                        }
                    }
                    //开始解析一个节点
                    val name = parser.name
                    // The value stays "" unless a TEXT event follows, so an empty child such as
                    // <x/> gives an entry with value "".
                    e = Entry(name, "")
                }

                // Whitespace between children also arrives as TEXT, but e is null after each end
                // tag, so that text is ignored.
                XmlPullParser.TEXT -> {
                    //值
                    if(e != null){
                        // If a child has several TEXT events, the last one wins.
                        e.value = parser.text ?:""
                    }
                }

                XmlPullParser.END_TAG -> {
                    // Each child is added only when its end tag arrives; e is then reset so that
                    // later text is not attached to it.
                    if(e != null) entries.add(e!!)
                    e = null
                }
            }
        }
        return entries
    }

    /**
     * Gives "" both for an unknown key and before any successful load, because it never triggers
     * parsing itself.
     */
    fun valueFor(key: String): String {
        return entryByName[key]?.value ?: ""
    }

    class AssetForecast(val fileName: String,
        override val rootTag: String
    ) : DailyForecast() {
        @Throws(IOException::class)
        override fun openStream(): InputStream {
            // fileName is resolved relative to the assets folder. A missing file throws
            // IOException, which loadEntries logs.
            return context.assets.open(fileName)
        }
    }

    companion object
}
