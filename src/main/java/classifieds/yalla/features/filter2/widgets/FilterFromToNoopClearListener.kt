/*
 * Boolean-taking callback that ignores its argument and does nothing.
 */
package classifieds.yalla.features.filter2.widgets

internal object FilterFromToNoopClearListener : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
