/*
 * Shows a short toast. The extension form passes its receiver to the plain function under its own
 * JVM name.
 */
package app.weather.ui

import android.content.Context
import android.widget.Toast

/**
 * Shows a short toast.
 */
fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastOn")
fun Context.showToast(text: String) = showToast(this, text)
