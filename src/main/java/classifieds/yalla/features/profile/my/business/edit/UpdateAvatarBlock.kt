/*
 * Uploads the chosen image as the company avatar and stores the returned image id in the edited
 * params through the reducer, clearing the dialog loading flag.
 */
package classifieds.yalla.features.profile.my.business.edit

internal class UpdateAvatarBlock(
    private val presenter: EditBusinessProfilePresenter,
    private val selectedImageUri: String
) {

    suspend fun invoke() {
        val imageId = presenter.businessOperations.uploadAvatar(selectedImageUri)
        presenter._uiState.value = presenter._uiState.value.copy(
            isDialogLoading = false,
            params = presenter.reducer.reduceCompanyAvatar(presenter._uiState.value.params, imageId)
        )
    }
}
