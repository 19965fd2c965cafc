/*
 * Passes the Boolean it receives unchanged to the wrapped onClick callback.
 */
package classifieds.yalla.features.filter2.widgets

internal class FilterMultiSelectionItemClick(
    private val onClick: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onClick(p1)
    }
}
