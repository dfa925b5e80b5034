/*
 * Before each test, installs a content config naming "unit-9". After each test, restores both that
 * config and the widget state, so later tests in the same JVM see what was there before. Expected
 * titles are read straight from the local server's stream endpoint, so the assertions compare what
 * the code shows with the server's own pages. await runs a suspend call on the IO dispatcher while
 * the test thread keeps draining the main looper, because the awaited work may post to it.
 */
package news

import android.os.Looper
import app.data.resource.Resource
import app.hot.input.listener.ListFragment
import app.model.parcel.ContentDescriptor
import app.model.parcel.ParcelPayload
import app.news.manager.NewsLoadManager
import app.ui.page.ConfigStore
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import com.vellafen.apiimpl.news.ui.hot.HotNewsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import news.hot.worker.HotNewsWorker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer
import java.net.URL

/**
 * With a Baidu content unit in the online config, the hot list widget, its list screen and the Baidu news source
 * show the pages the unit answers: a channel id picks one of the local server's tabs (1022: "city", 1090: "almanac"),
 * five items a page.
 */
@RunWith(RobolectricTestRunner::class)
class BaiduContentUnitTest {
    private lateinit var server: String
    /**
     * The config value found before setUp replaced it; tearDown puts it back.
     */
    private var config: Resource<ContentDescriptor>? = null
    /**
     * The widget state captured when the test instance is made, restored in tearDown.
     */
    private val widget = HotWidgetProvider.state.get()

    @Before
    fun setUp() {
        server = LocalServer.start()
        config = ConfigStore.instance.listeners.value
        // the Baidu kind's hidden sdk type reads as ""
        ConfigStore.instance.listeners.value = Resource(0, "", ContentDescriptor("", "unit-9"))
    }

    @After
    fun tearDown() {
        ConfigStore.instance.listeners.value = config
        HotWidgetProvider.state.set(widget)
    }

    private fun titles(category: String): List<String> {
        // Reads the whole endpoint response and returns the titles in its data array, in order.
        val items = JSONObject(URL("$server/data/stream/v3/?category=$category").readText()).getJSONArray("data")
        return (0 until items.length()).map { items.getJSONObject(it).getString("title") }
    }

    private fun <T> await(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        // Idles for up to 400 × 25 ms = 10 s. After that, runBlocking waits on the job without
        // idling the looper any more.
        for (i in 0 until 400) {
            if (job.isCompleted) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return runBlocking { job.await() }
    }

    @Test
    fun newsSourceShowsTheAskedChannelAndPage() {
        val first = await { NewsLoadManager.getInstance().loadNews("1090", 1) }
        val second = await { NewsLoadManager.getInstance().loadNews("1022", 2) }
        // Page 1 of channel 1090 is almanac titles 0 to 4. Page 2 of channel 1022 is city titles 5
        // to 9, because pages hold five items each.
        assertEquals(titles("almanac").take(5), first.data!!.map { it.name })
        assertEquals(titles("city").subList(5, 10), second.data!!.map { it.name })
    }

    @Test
    fun hotListWidgetAndScreenShowTheUnitsItems() {
        await { HotNewsWorker().awaitEnabled() }
        val state = HotWidgetProvider.getState()
        // The widget state's type is 3 once the unit's items have loaded.
        assertEquals(3, state.type)
        assertEquals(titles("almanac").take(5), state.children!!.map { (it as ParcelPayload).name })

        val page = Robolectric.buildActivity(HotNewsActivity::class.java).setup().get()
        val list = page.supportFragmentManager.findFragmentById(android.R.id.content) as ListFragment
        for (i in 0 until 400) {
            if (list.adapter.items.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // Only the ParcelPayload rows of the screen's adapter are compared, against the first page
        // of city.
        assertEquals(titles("city").take(5), list.adapter.items.filterIsInstance<ParcelPayload>().map { it.name })
    }
}
