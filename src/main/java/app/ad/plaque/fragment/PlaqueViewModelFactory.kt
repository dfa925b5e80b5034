/*
 * Supplies PlaqueViewModel when the requested class is PlaqueViewModel or one of its supertypes,
 * and throws IllegalArgumentException for any other class.
 */
package app.ad.plaque.fragment

import androidx.lifecycle.ViewModelProvider as ModelProvider
import support.lifecycle.ViewModelBase
import support.text.StringDecoder

class PlaqueViewModelFactory : ModelProvider.Factory {
    override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PlaqueViewModel::class.java)) {
            return PlaqueViewModel() as T
        }
        throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), 217))
    }
}
