package app.analytics.params

/** The parameters of one reported event, in the order given. */
fun eventParamsOf(vararg pairs: Pair<String, String>): Map<String, String> = linkedMapOf(*pairs)
