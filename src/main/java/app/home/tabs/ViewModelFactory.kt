/*
 * Creates MultiNewsViewModel instances, each with a new NewsDataModuleInit repository, for
 * ViewModelProvider, and rejects any other requested class with IllegalArgumentException.
 */
package app.home.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vellafen.apiimpl.news.data.NewsDataModuleInit
import app.crash.util.CrashUtils

class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(c: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of MultiNewsViewModel.
        if (c.isAssignableFrom(MultiNewsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MultiNewsViewModel(
                NewsDataModuleInit()) as T
        }
        throw IllegalArgumentException(CrashUtils.xorDecodeString(byteArrayOf(), 173))
    }
}
