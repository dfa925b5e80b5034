package app.ads.popup

/** Route names of the flow pages that the popup code knows by constant. */
object Constants {
    object Keys {
        /** The ad dialog page. */
        const val primaryKey = "ad_dialog"
        /** The placeholder page. */
        const val secondaryKey = "placeholder"
    }
}
