/*
 * Click callback that sends its block, cast to MapItem, to the view model's onEditLocationClick; a
 * block of another type throws ClassCastException.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import app.blocks.MapItem
import common.model.Identifiable

internal class ItemSelectAction(
    private val controller: ProfileParamsController,
    private val block: Identifiable,
) : () -> Unit {

    fun onSelectItem() {
        controller.viewModel.onEditLocationClick(block as MapItem)
    }

    override fun invoke() = onSelectItem()
}
