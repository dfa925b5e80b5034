/*
 * Gives implementers a single way to expose an Android Context.
 */
package app.base.component

import android.content.Context

interface ContextHolder {
    fun getContext(): Context
}
