/*
 * Click callback bound to one block; invoking it passes that block, cast to AddPhoneParamVM, to
 * the view model's addPhoneButtonClick, and any other block type throws ClassCastException.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import common.model.Identifiable
import business.gallery.edit.AddPhoneParamVM

internal class EntryEditAction(
    private val controller: ProfileParamsController,
    private val block: Identifiable,
) : () -> Unit {

    fun onEditEntry() {
        controller.viewModel.addPhoneButtonClick(block as AddPhoneParamVM)
    }

    override fun invoke() = onEditEntry()
}
