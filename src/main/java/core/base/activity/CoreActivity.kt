package core.base.activity

import androidx.appcompat.app.AppCompatActivity

/** The plain base of the app's activities. */
open class CoreActivity : AppCompatActivity()
