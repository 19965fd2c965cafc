/*
 * Bundles a nullable user name and about text, an invalid flag and a UI state, compared by value.
 */
package app.profile.validation

import classifieds.yalla.features.profile.my.edit.EditProfileUiState

data class EditProfileValidateResult(
	val userName: String?,
	val about: String?,
	val invalid: Boolean,
	val uiState: EditProfileUiState,
)
