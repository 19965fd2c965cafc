/*
 * Groups four values returned together: error indexes, an isEmpty flag, an
 * EditBusinessProfileUiState and a FeaturesRequest, compared and copied as one data class.
 */
package business.gallery.edit

import classifieds.yalla.features.profile.my.business.edit.EditBusinessProfileUiState
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest

data class EditBusinessProfileValidateResult(
    val errorIndexes: List<Int>,
    val isEmpty: Boolean,
    val state: EditBusinessProfileUiState,
    val request: FeaturesRequest
)
