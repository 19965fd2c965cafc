package profile2

import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsState

/**
 * Holds errorIndexes together with the ProfileParamsState and FeaturesRequest as one value.
 */
data class EditBusinessParamsValidateResult(
        val errorIndexes: List<Int>,
        val state: ProfileParamsState,
        val request: FeaturesRequest)
