/*
 * Wraps onClick as a toggle callback and passes the checked flag through unchanged.
 */
package classifieds.yalla.features.filter.v2.widgets

internal class FilterMultiSelectionItemToggle(
    private val onClick: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onClick(checked)
}
