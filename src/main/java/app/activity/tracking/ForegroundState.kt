package app.activity.tracking

import app.livedata.MutableStateValue
import o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0

class ForegroundState private constructor()
{
    /** Whether a screen of the app is resumed: the flag the activity tracker keeps. */
    val foreground: MutableStateValue<Boolean> = ActivityTracker.Tracker.foregroundState

    companion object
    {
        init
        {
            OOO0.OOO0(byteArrayOf(), 71)
        }

        val instance by lazy { ForegroundState() }
    }
}
