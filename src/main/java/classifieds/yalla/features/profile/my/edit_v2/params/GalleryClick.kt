package classifieds.yalla.features.profile.my.edit_v2.params

internal class GalleryClick(
    private val viewModel: ProfileParamsViewModel,
) : () -> Unit {
    override fun invoke() {
        // Takes no item, unlike GalleryItemClick, and calls onGalleryClick.
        viewModel.onGalleryClick()
    }
}
