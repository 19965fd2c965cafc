package classifieds.yalla.features.filter.v2.widgets

/**
 * Empty callback, shared as a single instance.
 */
internal object FilterFromToNoOp4 : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored.
     */
    override fun invoke(value: Boolean) {}
}
