/*
 * Creates HotNewsViewModel with a new NewsConfigHolder for ViewModelProvider. Any other requested
 * class causes an IllegalArgumentException.
 */
package app.hot.input.listener

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vellafen.apiimpl.news.data.NewsConfigHolder
import app.util.text.TextDecoder

class HotNewsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes of HotNewsViewModel.
        return if (modelClass.isAssignableFrom(HotNewsViewModel::class.java)) {
            val repo = NewsConfigHolder()
            HotNewsViewModel(repo) as T
        } else {
            throw IllegalArgumentException(
                TextDecoder.decode(byteArrayOf(), 128)
            )
        }
    }
}
