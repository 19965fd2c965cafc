package classifieds.yalla.feed_presentation.ui.widget

// Content type that puts every item into the same type
object NullContentTypeLambda : (Any?) -> Nothing? {

    /**
     * The argument is ignored, so the result never depends on the item.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
