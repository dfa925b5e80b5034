/*
 * Adapts a FeedItem to TabItem: each getter reads one field of rawItem, and nullable strings fall
 * back to empty. cards wraps every image URL in a UrlImageLoader once, at construction.
 */
package app.ui.pager

class ItemNode(
    name: String,
    val rawItem: FeedItem
) : TabItem(name) {

    /** One binder per image URL of [rawItem]; empty when it has none. */
    val cards: List<ItemBinder> = rawItem.imageUrls?.map { url -> UrlImageLoader(url as String) } as List<ItemBinder>? ?: emptyList()

    override val cells: List<ItemBinder> get() = cards

    override val label: CharSequence get() = rawItem.publishDate

    override val subtitle: String get() = rawItem.userId ?: ""

    override val summary: CharSequence get() = rawItem.title

    override val hint: String get() = rawItem.displayText ?: ""

    override val title: CharSequence get() = rawItem.fileUrl

    override val badge: String get() = rawItem.content ?: ""
}
