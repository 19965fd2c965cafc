/*
 * Uploads the chosen image URI through the presenter's business operations. The reducer appends
 * the returned id to the current company images, and the new state is published with loading
 * stopped and changes marked.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import stable.toStableList

internal class UpdateCompanyImageLambda(
    private val presenter: ProfileParamsPresenter,
    private val selectedImageUri: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        with(presenter) {
            // If the upload throws, no state is written, so the image list and the loading flag
            // keep their current values.
            val id = businessOperations.uploadImage(selectedImageUri)
            uiStateFlow.value.let { currentState ->
                val images = editBusinessReducer.addImage(
                    id,
                    uiStateFlow.value.companyImages.items
                )
                uiStateFlow.value = currentState.copy(
                    isScreenLoading = false,
                    companyImages = toStableList(images),
                    hasChanges = true
                )
            }
        }
    }
}
