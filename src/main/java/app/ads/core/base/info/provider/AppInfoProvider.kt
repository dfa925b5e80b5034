package app.ads.core.base.info.provider

/** The ad page's config as its show step reads it: the header text decides whether the page stays open. */
interface AppInfoProvider {
    fun getHeaderText(): String
}
