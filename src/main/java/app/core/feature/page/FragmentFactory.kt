/*
 * Implements PageNavigator by building an ImageFragment whose arguments hold the index and
 * category id. It delegates readiness checks to the NewsCacheManager holder.
 */
package app.core.feature.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.page.PageNavigator
import app.data.resource.ResultCallback
import app.ad.container.ImageFragment
import app.news.manager.NewsCacheManager
import app.text.codec.string.internal.StringDecoder
import app.crash.util.o00O0O0o

class FragmentFactory : PageNavigator {
    override fun createFragment(index: Int, categoryId: String): Fragment {
        val bundle = Bundle()
        // Every call creates a fresh fragment and bundle, so no instance is shared between pages.
        bundle.putInt(o00O0O0o.oOoo0oO0(byteArrayOf(), 32), index)
        bundle.putString(StringDecoder.decode(byteArrayOf(), 77), categoryId)
        val fragment: Fragment = ImageFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun checkReady(callback: ResultCallback<Boolean>) {
        // Only registers the callback; the result arrives later through it.
        NewsCacheManager.holder.get().register(callback)
    }
}
