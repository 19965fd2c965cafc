package classifieds.yalla.features.profile.my.business.edit

internal class UpdateAvatarBlock(
    private val presenter: EditBusinessProfilePresenter,
    private val selectedImageUri: String
) {

    suspend fun invoke() {
        val imageId = presenter.business.uploadImage(selectedImageUri)
        // The dialog loader is cleared only after the upload returns an image id.
        presenter.stateFlow.value = presenter.stateFlow.value.copy(
            isDialogLoading = false,
            galleryItems = presenter.galleryReducer.updateAvatar(imageId, presenter.stateFlow.value.params)
        )
    }
}
