package app.image.io

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oo000
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0O0oOO_2
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0OOoOO_2

// Writes the bitmap as PNG to the given path, then emits that path
class BitmapFileSaver<T>(
    val path: String,
    val bitmap: Bitmap,
) : oo0OOoOO_2<String> {

    @Throws(IOException::class)
    override fun OOO0(emitter: oo0O0oOO_2<String>) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }

        val fileOutputStream = FileOutputStream(file)
        if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)) {
            fileOutputStream.flush()
            fileOutputStream.close()
            bitmap.recycle()
        }

        (emitter as oo000.OOO0<String>).onNext(path)
    }
}
