/*
 * Supplies a Context from a lazily created Activity, which is created on the first read of the
 * lazy, such as getContext.
 */
package app.base.component

import android.app.Activity
import android.content.Context

public class ActivityContextProvider(a: Lazy<out Activity>) :
    ContextHolder {

  @Suppress("UNCHECKED_CAST")
  @JvmField
  public val activity: Lazy<Activity> = a as Lazy<Activity>

  override fun getContext(): Context = activity.value
}
