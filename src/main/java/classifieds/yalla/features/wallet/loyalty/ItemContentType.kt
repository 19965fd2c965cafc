/*
 * Content-type lookup for the lazy row that returns null for every index, so all feed items share
 * one content type.
 */
package classifieds.yalla.features.wallet.loyalty

import classifieds.yalla.features.feed.FeedItem

private class ItemContentType(
    private val items: List<FeedItem>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        // Indexing here still throws for an index out of range.
        items[index]
        return null
    }
}
