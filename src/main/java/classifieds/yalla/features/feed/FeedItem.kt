package classifieds.yalla.features.feed

/** An item of a renderer-driven list; the id tells items apart. */
interface FeedItem {
    fun id(): Long
}
