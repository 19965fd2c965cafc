/*
 * Uploads the selected image as the cover, then rebuilds the param blocks from the upload result
 * and publishes them with loading turned off and the form marked changed.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.toBlockList

class CompanyImageUpdate(
    private val viewModel: ProfileParamsViewModel,
    private val selectedImageUri: String
) {

    suspend operator fun invoke() {
        // If the upload throws, the state assignment below is never reached.
        val uploadResult = viewModel.businessOperations.uploadCover(selectedImageUri)

        viewModel.state.value = viewModel.state.value.let { state ->

            viewModel
                .editBusinessReducer
                .reduceCompanyImage(uploadResult, state.params.items)
                .let { newProfileParams ->

                    state.copy(isLoading = false, params = newProfileParams.toBlockList(), isChanged = true)
                }
        }
    }
}
