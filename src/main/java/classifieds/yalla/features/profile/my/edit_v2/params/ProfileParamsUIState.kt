/*
 * Immutable UI state for the profile param editor. Handlers replace it through copy, for example
 * setting isLoading to false once a request finishes.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.BlockList
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.models.EditProfileSocialAuth
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.model3.User

data class ProfileParamsUIState(
        val isLoading: Boolean = false,
        val paramType: ProfileBlockType,
        val title: String = "",
        val params: BlockList = BlockList(emptyList()),
        val isChanged: Boolean = false,
        val businessProfile: BusinessProfile? = null,
        val user: User? = null,
        val socialAuth: EditProfileSocialAuth? = null,
        val galleryItems: List<Any> = emptyList(),
)
