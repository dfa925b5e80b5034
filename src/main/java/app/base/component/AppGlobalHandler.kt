package app.base.component

import android.os.Handler
import android.os.Looper

/**
 * The app-wide handler on the main thread.
 */
class AppGlobalHandler : Handler(Looper.getMainLooper())
