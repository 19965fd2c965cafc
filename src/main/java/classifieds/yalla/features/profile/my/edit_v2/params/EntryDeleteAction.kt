package classifieds.yalla.features.profile.my.edit_v2.params

import common.model.Identifiable
import business.gallery.edit.EditBusinessProfileCover

internal class EntryDeleteAction(
    private val controller: ProfileParamsController,
    private val block: Identifiable,
) : () -> Unit {

    fun onDeleteEntry() {
        // Block must be an EditBusinessProfileCover; the click is routed to onChangeImageClick.
        controller.viewModel.onChangeImageClick(block as EditBusinessProfileCover)
    }

    override fun invoke() = onDeleteEntry()
}
