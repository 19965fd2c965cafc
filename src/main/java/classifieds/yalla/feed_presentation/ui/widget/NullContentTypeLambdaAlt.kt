package classifieds.yalla.feed_presentation.ui.widget

// Content type that puts every item into the same type
object NullContentTypeLambdaAlt : (Any?) -> Nothing? {

    /**
     * The argument is ignored, so every item maps to the same null type.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
