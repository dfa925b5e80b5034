package app.storage2

import android.app.Application
import android.content.Context
import app.base.component.AppHolder

object AppContextHolder {
    /** The application that the app component holds (set as the app attaches its context). */
    val application: Application get() = AppHolder.app

    fun getContext(): Context = application
}
