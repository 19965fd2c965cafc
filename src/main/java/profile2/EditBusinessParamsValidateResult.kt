package profile2

import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsUIState

/**
 * Holds errorIndexes together with the ProfileParamsUIState and FeaturesRequest as one value.
 */
data class EditBusinessValidateResult(
        val errorIndexes: List<Int>,
        val state: ProfileParamsUIState,
        val request: FeaturesRequest)
