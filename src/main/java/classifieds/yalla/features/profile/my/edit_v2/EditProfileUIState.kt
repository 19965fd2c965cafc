/*
 * Immutable state of the edit-profile screen: a loading flag, optional user, business profile and
 * social-auth data, and display strings that default to empty.
 */
package classifieds.yalla.features.profile.my.edit_v2

import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.models.EditProfileSocialAuth
import classifieds.yalla.model3.User

/**
 * As a data class, it gets copy() for changing single fields, and equality compares every
 * constructor field.
 */
data class EditProfileUIState(
    val isLoading: Boolean = false,
    val params: List<Any> = listOf(),
    val user: User? = null,
    val businessProfile: BusinessProfile? = null,
    val socialAuth: EditProfileSocialAuth? = null,
    val avatar: String? = null,
    val userName: String = "",
    val phoneOrExample: String = "",
    val since: String = "",
    val verifiedSubtitle: String = "",
)
