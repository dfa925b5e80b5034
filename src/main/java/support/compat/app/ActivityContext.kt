package support.compat.app

/** The app's activities' base under its own name. */
typealias ActivityContext = androidx.appcompat.app.AppCompatActivity
