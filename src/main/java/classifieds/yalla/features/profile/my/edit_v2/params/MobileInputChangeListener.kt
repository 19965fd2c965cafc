package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.modals.models.MobileInputVM
import common.model.Identifiable

internal class MobileInputChangeListener(
    private val controller: ProfileParamsController,
    private val block: Identifiable,
) : (String) -> Unit {

    fun onTextChanged(txt: String) {
        // Each call copies the block captured at construction, so only the value changes and other
        // fields stay as captured.
        controller.viewModel.onMobileInputParamChanged((block as MobileInputVM).copy(value = txt))
    }

    override fun invoke(p1: String) = onTextChanged(p1)
}
