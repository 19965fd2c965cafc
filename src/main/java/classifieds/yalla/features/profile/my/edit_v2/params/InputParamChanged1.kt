/*
 * Forwards an edited input item unchanged to the view model's onInputParamChanged, the same call
 * InputParamChanged2 makes.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.modals.models.InputVM

internal class InputParamChanged1(
    private val viewModel: ProfileParamsViewModel,
) : (InputVM) -> Unit {
    override fun invoke(value: InputVM) {
        viewModel.onInputParamChanged(value)
    }
}
