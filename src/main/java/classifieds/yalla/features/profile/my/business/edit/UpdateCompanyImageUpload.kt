package classifieds.yalla.features.profile.my.business.edit

class UpdateCompanyImageUpload(
	private val presenter: EditBusinessProfilePresenter,
	private val selectedImageUri: String
) : suspend () -> Unit {

	override suspend fun invoke() {
		// The upload must finish before the state changes, so a thrown error leaves the loading
		// flag and gallery untouched here.
		val id = presenter.businessOperations.uploadCover(selectedImageUri)
		with(presenter) {
			stateFlow.value = stateFlow.value.copy(
				isDialogLoading = false,
				galleryItems = reducer.reduceCompanyImage(id, stateFlow.value.galleryItems)
			)
		}
	}
}
