/*
 * Binds one item to a click callback as a no-argument function that reports that item.
 */
package classifieds.yalla.shared.compose.widgets

import common.model.Identifiable

class ItemClickAction(
    private val onItemClicked: (Identifiable) -> Unit,
    private val item: Identifiable,
) : () -> Unit {

    fun onClick() {
        onItemClicked(item)
    }

    override fun invoke() {
        onClick()
    }

}
