/*
 * Does the same forwarding as InputParamChanged1, sending each edited input item straight to the
 * view model's onInputParamChanged.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.modals.models.InputVM

internal class InputParamChanged2(
    private val viewModel: ProfileParamsViewModel,
) : (InputVM) -> Unit {
    override fun invoke(value: InputVM) {
        viewModel.onInputParamChanged(value)
    }
}
