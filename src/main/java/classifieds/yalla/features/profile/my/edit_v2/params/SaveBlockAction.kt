/*
 * Click callback that forwards its block, cast to AddSocialLinkParamVM, to the view model's
 * addSocialLinkButtonClick; any other block type throws ClassCastException.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import common.model.Identifiable
import business.gallery.edit.AddSocialLinkParamVM

internal class SaveBlockAction(
    private val controller: ProfileParamsController,
    private val block: Identifiable,
) : () -> Unit {

    fun onSaveBlock() = controller.viewModel.addSocialLinkButtonClick(block as AddSocialLinkParamVM)

    override fun invoke() = onSaveBlock()
}
