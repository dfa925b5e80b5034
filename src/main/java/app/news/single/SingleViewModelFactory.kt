/*
 * Builds `NewsSingleViewModel` with a new `NewsDataModuleInit` for each request whose class it can
 * be assigned to, and throws `IllegalArgumentException` for any other view model class.
 */
package app.news.single

import com.vellafen.apiimpl.news.data.NewsDataModuleInit
import app.crypto.decode.Base64Decoder
import support.lifecycle.ViewModelBase
import androidx.lifecycle.ViewModelProvider

/**
 * NewsSingle 页面的ViewModel工厂。
 */
class SingleViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(NewsSingleViewModel::class.java)) {
            return NewsSingleViewModel(NewsDataModuleInit()) as T
        }
        throw IllegalArgumentException(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 33))
    }
}
