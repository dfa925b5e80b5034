package app.ui.pager

class ItemNode(
    name: String,
    val rawItem: FeedItem
) : TabItem(name) {

    /** One binder per image URL of [rawItem]; empty when it has none. */
    val cards: List<ItemBinder> = rawItem.images?.map { url -> UrlImageLoader(url as String) } as List<ItemBinder>? ?: emptyList()

    override fun getCells(): List<ItemBinder> = cards

    override fun getLabel(): CharSequence = rawItem.publishDate

    override fun getSubtitle(): String = rawItem.userId ?: ""

    override fun getSummary(): CharSequence? = rawItem.title

    override fun getHint(): String = rawItem.displayText ?: ""

    override fun getTitle(): CharSequence? = rawItem.fileUrl

    override fun getBadge(): String = rawItem.content ?: ""
}
