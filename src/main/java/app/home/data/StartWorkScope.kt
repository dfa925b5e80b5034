package app.home.data

import android.content.Context

/** The scope a start-up step runs in: the context it starts its services from. */
class StartWorkScope(val context: Context)
