package classifieds.yalla.features.profile.my.edit

import blocks.BlockList

/**
 * State of the edit-profile form: its blocks, whether the user changed any of them, and loading.
 */
data class EditProfileUiState(
    val isLoading: Boolean = false,
    val isChanged: Boolean = false,
    val params: BlockList = BlockList()
)
