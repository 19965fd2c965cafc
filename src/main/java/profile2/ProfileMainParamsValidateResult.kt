/*
 * Bundles the user name, phone, email and about values with an invalid flag and a
 * ProfileParamsUIState as one value.
 */
package profile2

import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsUIState

data class ProfileMainValidateResult(
        val userName: String?,
        val phone: String?,
        val email: String?,
        val about: String?,
        val invalid: Boolean,
        val uiState: ProfileParamsUIState)
