/*
 * Turns an Intent into an Int result, either normally or through a default path.
 */
package app.web.intent

import android.content.Context
import android.content.Intent

interface IntentHandler {

    fun resolve(context: Context, intent: Intent): Int

    fun resolveDefault(context: Context, intent: Intent): Int
}
