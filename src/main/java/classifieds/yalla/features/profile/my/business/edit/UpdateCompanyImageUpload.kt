/*
 * Uploads the chosen image as the business cover, then clears the dialog loading flag and merges
 * the returned id into the state's params.
 */
package classifieds.yalla.features.profile.my.business.edit

class UpdateCompanyImageUpload(
	private val presenter: EditBusinessProfilePresenter,
	private val selectedImageUri: String
) : suspend () -> Unit {

	override suspend fun invoke() {
		val id = presenter.businessOperations.uploadCover(selectedImageUri)
		with(presenter) {
			_uiState.value = _uiState.value.copy(
				isDialogLoading = false,
				params = reducer.reduceCompanyImage(id, _uiState.value.params)
			)
		}
	}
}
