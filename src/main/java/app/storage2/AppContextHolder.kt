package app.storage2

import android.app.Application
import android.content.Context

object AppContextHolder {
    lateinit var application: Application

    fun getContext(): Context = application
}
