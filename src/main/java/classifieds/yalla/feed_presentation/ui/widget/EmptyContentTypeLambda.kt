package classifieds.yalla.feed_presentation.ui.widget

// Default content type for list items: none.
object EmptyContentTypeLambda : (Any?) -> Void? {

    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
