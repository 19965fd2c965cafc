/*
 * Stateless singleton zero-argument callback; calling it has no effect.
 */
package classifieds.yalla.features.filter2.widgets

internal object FilterFromToNoopClearAction : () -> Unit {
    override fun invoke() {}
}
