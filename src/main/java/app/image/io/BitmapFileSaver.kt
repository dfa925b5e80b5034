/*
 * Observable source that saves a Bitmap as a PNG file at the given path and then emits that path
 * to the subscriber.
 */
package app.image.io

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

// Writes the bitmap as PNG to the given path, then emits that path
class BitmapFileSaver<T>(
    val path: String,
    val bitmap: Bitmap,
) : ObservableOnSubscribe<String> {

    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }

        val fileOutputStream = FileOutputStream(file)
        // PNG is lossless, so the quality value 90 has no effect; the stream is flushed and closed
        // and the bitmap recycled only when compression succeeds.
        if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)) {
            fileOutputStream.flush()
            fileOutputStream.close()
            bitmap.recycle()
        }

        // Emitted whether or not compression succeeded.
        emitter.onNext(path)
    }
}
