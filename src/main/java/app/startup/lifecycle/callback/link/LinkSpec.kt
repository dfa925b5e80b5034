package app.startup.lifecycle.callback.link

data class LinkSpec(
    val kind: Int,
    val text: String,
    val url: String,
    val label: String
)
