/*
 * Gives process-wide access to the Application through the AppComponent, which must be assigned
 * before app or getString runs.
 */
package app.base.component

import android.app.Application
import app.di.component.AppComponent

public object AppHolder {
  public val app: Application get() = baseAppComponent.application

  public lateinit var baseAppComponent: AppComponent

  /**
   * Reading an unassigned lateinit throws, so callers can check this first.
   */
  public val hasComponent: Boolean get() = ::baseAppComponent.isInitialized

  public fun getString(res: Int): String {
    return app.getString(res)
  }
}
