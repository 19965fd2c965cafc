package classifieds.yalla.features.profile.my.edit_v2.params

import business.gallery.edit.UniqueNameItemVM

internal class UniqueNameChanged(
    private val viewModel: ProfileParamsViewModel,
) : (UniqueNameItemVM) -> Unit {
    override fun invoke(value: UniqueNameItemVM) {
        // Unique-name edits share onInputParamChanged with plain inputs rather than a dedicated
        // handler.
        viewModel.onInputParamChanged(value)
    }
}
