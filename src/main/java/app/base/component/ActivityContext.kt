/*
 * Exposes the wrapped Activity as the Context this ContextHolder supplies.
 */
package app.base.component

import android.app.Activity
import android.content.Context

class ActivityContext(val activity : Activity): ContextHolder {
    override fun getContext(): Context = activity;
}
