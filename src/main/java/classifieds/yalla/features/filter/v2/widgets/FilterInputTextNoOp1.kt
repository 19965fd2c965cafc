package classifieds.yalla.features.filter.v2.widgets

/**
 * Empty callback, shared as a single instance.
 */
internal object FilterInputTextNoOp1 : () -> Unit {
    override fun invoke() {}
}
