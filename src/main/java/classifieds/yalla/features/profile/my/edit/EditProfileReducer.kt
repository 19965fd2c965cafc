/*
 * Turns a User and the current screen state into the edit-profile block list, and updates the name
 * and bio inputs inside that list as they are edited and when the form is submitted. reduce builds
 * the list, inputParamReduce swaps one edited input back into it, and validate reads both inputs
 * out of it, so validate needs a state that reduce has filled. The inputs are found again through
 * the companion ids, which stay the same between calls, while every other block gets a new id on
 * each reduce.
 */
package classifieds.yalla.features.profile.my.edit

import business.gallery.edit.EditProfileAvatar
import app.blocks.TitleVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.profile.my.edit_v2.models.ImageCardVM
import classifieds.yalla.model3.User
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.randomUuidHashCode
import classifieds.yalla.shared.utils.HtmlUtils
import app.resources2.DrawableIds
import dispatchers.CoroutineDispatchers
import app.blocks.DividerVM
import kotlinx.coroutines.withContext
import app.resources4.StringResources
import common.model.Identifiable
import app.profile.validation.EditProfileValidateResult
import blocks.BlockList
import app.auth.validation.NameValidator

class EditProfileReducer(
    private val resStorage: LocalizedResources,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val nameValidator: NameValidator
) {

    companion object {
        // Ids of the editable inputs, generated once per process
        private val nameInputId = randomUuidHashCode().toString()
        private val bioInputId = randomUuidHashCode().toString()
    }

    /**
     * Blocks always come in this order: photo title, avatar, divider, name title, name input, bio
     * title, bio input, example card. The inputs already in uiState are passed on, so typed text
     * survives a rebuild.
     */
    suspend fun reduce(user: User, uiState: EditProfileUiState): BlockList {
        return withContext(coroutineDispatchers.io()) {
            BlockList(
                mutableListOf<Identifiable>().run {
                    add(createTitleItem(resStorage.getString(StringResources.edit_profile__profile_photo), false))
                    add(buildPhotoItem(user))
                    add(DividerVM(randomUuidHashCode()))
                    add(createTitleItem(resStorage.getString(StringResources.edit_profile_your_name), required = true))
                    add(buildNameInput(user, uiState.params.items.find { it is InputVM && it.id == nameInputId } as? InputVM))
                    add(createTitleItem(resStorage.getString(StringResources.edit_profile_bio), false))
                    add(buildBioInput(user, uiState.params.items.find { it is InputVM && it.id == bioInputId } as? InputVM))
                    add(ImageCardVM(randomUuidHashCode(), DrawableIds.img_banner, StringResources.edit_profile_example_description))
                    this
                }
            )
        }
    }

    /**
     * Each call gets a fresh id. Of the calls in reduce, only the name title passes required =
     * true.
     */
    fun createTitleItem(text: String, required: Boolean = false, blockKind: BlockKind = BlockKind.Title) =
        TitleVM(randomUuidHashCode(), text, null, blockKind, required)

    /**
     * Only the name and bio ids are handled, and any other id returns uiState unchanged. The
     * incoming value passes through HtmlUtils.getFilteredSpaceString before it is stored.
     */
    suspend fun inputParamReduce(uiState: EditProfileUiState, param: InputVM): EditProfileUiState {
        return withContext(coroutineDispatchers.io()) {
            when (param.id) {
                nameInputId -> {
                    val cleanedName = HtmlUtils.getFilteredSpaceString(param.value)
                    val validationResult = nameValidator.validateName(cleanedName)
                    val hasError = validationResult.hasError
                    // When the name has an error, the validator's message becomes errorText. On
                    // success errorText is reset to an empty string, which clears any earlier
                    // error.
                    replaceItem(
                        uiState,
                        item = param.copy(
                            errorText = if (hasError) validationResult.errorMessage else "",
                            isError = hasError,
                            value = cleanedName
                        )
                    )
                }

                bioInputId -> {
                    val cleanedBio = HtmlUtils.getFilteredSpaceString(param.value)
                    // The bio is not validated here: errorText is cleared, and isError keeps
                    // whatever the incoming param carries.
                    replaceItem(
                        uiState,
                        item = param.copy(errorText = "", value = cleanedBio)
                    )
                }

                else -> uiState
            }
        }
    }

    /**
     * Items are matched by id(), so the new item takes the old one's position and the block order
     * is kept. An unknown id leaves the state untouched, including isChanged. Any match sets
     * isChanged to true, even when the value is unchanged.
     */
    private fun replaceItem(uiState: EditProfileUiState, item: Identifiable): EditProfileUiState {
        val items = uiState.params.items.toMutableList()
        val index = items.indexOf(items.find { it.id() == item.id() })
        if (index == -1) {
            return uiState
        } else {
            items[index] = item
            return uiState.copy(params = BlockList(items), isChanged = true)
        }
    }

    /**
     * The plain casts throw if either input is missing from the list. A name with an error goes
     * through inputParamReduce, so its message appears in the returned uiState. The bio is trimmed
     * before filtering and is not checked against its length limit here.
     */
    suspend fun validate(uiState: EditProfileUiState): EditProfileValidateResult {
        return withContext(coroutineDispatchers.io()) {
            val bioInputVM = uiState.params.items.find { it is InputVM && it.id == bioInputId } as InputVM
            val nameInputVM = uiState.params.items.find { it is InputVM && it.id == nameInputId } as InputVM
            val cleanedName = HtmlUtils.getFilteredSpaceString(nameInputVM.value)
            val hasErrors = nameValidator.validateName(cleanedName).hasError
            val updatedState = if (hasErrors) inputParamReduce(uiState, nameInputVM) else uiState
            val cleanedBio = HtmlUtils.getFilteredSpaceString(HtmlUtils.trimWhitespace(bioInputVM.value))

            EditProfileValidateResult(
                userName = cleanedName,
                about = cleanedBio.toString(),
                invalid = hasErrors,
                uiState = updatedState
            )
        }
    }

    private fun buildPhotoItem(user: User): EditProfileAvatar {
        // hasAvatar is false for a null, empty or whitespace-only avatar.
        return EditProfileAvatar(
            randomUuidHashCode(),
            user.avatar,
            null,
            hasAvatar = !user.avatar.isNullOrBlank()
        )
    }

    private fun buildNameInput(user: User, vm: InputVM?): InputVM {
        var validationError: String? = null
        var error: String = ""
        var isError = false
        // The value already in the input is used first. If that value is empty or missing, the
        // stored username is used, and then an empty string. For example, an empty input with the
        // username "user1" yields "user1".
        var name = if (vm?.value.isNullOrEmpty()) user.username ?: "" else vm?.value ?: ""
        // A username that has to be upgraded is cleared and the input is marked as invalid
        if (user.upgradeUsername == true && name.isNotEmpty()) {
            // The error text comes from validating an empty name. If the validator reports no
            // error for it, errorText stays empty while isError is still true. Because this check
            // runs on every rebuild while upgradeUsername is true, a non-empty name is cleared
            // whether it was typed or stored.
            val nameValidationResult = nameValidator.validateName("")
            if (nameValidationResult.hasError) {
                validationError = nameValidationResult.errorMessage
            }
            name = ""
            error = validationError ?: ""
            isError = true
        }
        return InputVM(
            id = nameInputId,
            placeholder = resStorage.getString(StringResources.edit_profile_name),
            subLabel = "",
            errorText = error,
            isError = isError,
            value = name,
            maxLength = null,
            isRequired = false,
            blockKind = BlockKind.Input,
            blockType = BlockType.Text,
            keyboardActionType = KeyboardActionType.Next
        )
    }

    /**
     * As with the name, an empty input falls back to user.about. A bio of 1001 characters sets
     * isError with an empty errorText, while exactly 1000 characters does not.
     */
    private fun buildBioInput(user: User, vm: InputVM?): InputVM {
        val maxLength = 1000
        val bio = if (vm?.value.isNullOrEmpty()) user.about ?: "" else vm?.value ?: ""
        return InputVM(
            id = bioInputId,
            placeholder = resStorage.getString(StringResources.edit_profile_tell_smth_about_yourself),
            subLabel = "",
            errorText = "",
            isError = bio.length > maxLength,
            value = bio,
            maxLength = maxLength,
            isRequired = false,
            blockKind = BlockKind.Input,
            blockType = BlockType.TextArea,
            keyboardActionType = KeyboardActionType.Default
        )
    }
}
