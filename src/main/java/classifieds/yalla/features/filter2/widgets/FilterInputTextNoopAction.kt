/*
 * Zero-argument callback with an empty body, shared as one object.
 */
package classifieds.yalla.features.filter2.widgets

internal object FilterInputTextNoopAction : () -> Unit {
    override fun invoke() {}
}
