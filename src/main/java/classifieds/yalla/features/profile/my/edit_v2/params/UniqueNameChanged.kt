package classifieds.yalla.features.profile.my.edit_v2.params

import business.gallery.edit.UniqueNameItemVM

internal class UniqueNameChanged(
    private val viewModel: ProfileParamsViewModel,
) : (UniqueNameItemVM) -> Unit {
    override fun invoke(value: UniqueNameItemVM) {
        // Unique-name edits go to onProfileInputChanged, the dedicated
        // handler.
        viewModel.onProfileInputChanged(value)
    }
}
