/*
 * Exposes the application Context, taken from AppHolder's base component, to code that has no
 * Context of its own.
 */
package app.context

import android.content.Context
import app.base.component.AppHolder

object AppContextHolder {
      @JvmStatic
      fun getAppContext(): Context{
          return  AppHolder.baseAppComponent.application.applicationContext
      }
}
