/*
 * Builds PhraseViewModel instances for a ViewModelProvider and rejects any other requested class
 * with an IllegalArgumentException that carries a decoded message.
 */
package app.phrase.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.crypto.decode.text.codec.StringDecoder

class PhraseViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when modelClass is PhraseViewModel or one of its supertypes, such as
        // ViewModel, so the cast to T holds.
        if (modelClass.isAssignableFrom(PhraseViewModel::class.java)) {
            return PhraseViewModel() as T
        }
        throw IllegalArgumentException(
            StringDecoder.decode(
                byteArrayOf(),
                216
            )
        )
    }
}
