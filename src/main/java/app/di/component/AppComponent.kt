/*
 * Declares the shared objects a component must expose: a Gson instance, a ForegroundChecker, a
 * Context, an AppInitializer and the Application.
 */
package app.di.component

import android.app.Application
import android.content.Context
import app.base.component.AppInitializer
import app.base.component.ForegroundChecker
import com.google.gson.Gson

interface AppComponent {
    val gson: Gson
    val appStatus: ForegroundChecker
    val context: Context
    val baseApp: AppInitializer
    val application: Application
}
