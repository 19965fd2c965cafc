/*
 * Handles the add-phone action on the business profile edit screen. It returns a new list of rows
 * with a blank phone input inserted just above the add-phone row. That row is then updated or
 * removed, depending on whether the phone limit still has room.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.RandomUtils
import business.gallery.edit.AddPhoneParamVM
import common.model.Identifiable
import app.resources4.StringResources

internal suspend fun EditBusinessProfileReducer.addPhone(param: AddPhoneParamVM, uiParams: List<Identifiable>): List<Identifiable> {
    // At or over the limit, the input list is returned unchanged and no copy is made.
    if (param.phonesCount >= param.maxPhones) return uiParams
    val modifiedUiParams = uiParams.toMutableList()
    val addPhoneIndex = modifiedUiParams.indexOfLast { it is AddPhoneParamVM }
    val newPhonesCount = param.phonesCount + 1
    // True while room remains after this addition. Example: maxPhones 3 and phonesCount 1 give
    // newPhonesCount 2, so the add row stays with count 2 and topDivider false, and the new phone
    // gets a bottom divider. From phonesCount 2 the count reaches 3, so the add row is dropped and
    // the new phone has no bottom divider.
    val hasTopDivider = newPhonesCount < param.maxPhones
    when {
        newPhonesCount == param.maxPhones -> modifiedUiParams.removeAt(addPhoneIndex)
        else -> modifiedUiParams[addPhoneIndex] =
                param.copy(phonesCount = newPhonesCount, topDivider = !hasTopDivider)
    }
    // The newest existing phone row supplies the placeholder and phone code, so an added number
    // inherits a code already in use. With no phone rows, the current country's code and hint are
    // used.
    val lastPhoneVM = modifiedUiParams.filterIsInstance<ProfilePhoneItemVM>().lastOrNull()
    val countryPhoneCode = countryManager.getCurrentCountryPhoneCodeSuspend()!!
    val phoneHint = lastPhoneVM?.phone?.placeholder ?: countryPhoneCode.hint
    val phoneItem = ProfilePhoneItemVM(
        id = RandomUtils.randomUuidHashCode(),
        phone = MobileInputVM(
            id = RandomUtils.randomUuidHashCode().toString(),
            placeholder = phoneHint,
            subLabel = "",
            isError = false,
            value = "",
            maxLength = null,
            phoneCode = lastPhoneVM?.phone?.phoneCode ?: countryPhoneCode,
            blockKind = BlockKind.Input,
            blockType = BlockType.Mobile,
            keyboardActionType = KeyboardActionType.Next,
            isMultiPhoneCode = countryManager.isPolandCurrent()
        ),
        isHideOnAdDetails = false,
        isDeleteButtonEnable = true,
        fixedToTelegram = false,
        fixedToWhatsApp = false,
        title = resStorage.getString(StringResources.edit_business_profile__additional_phone),
        isRequired = false,
        addBottomDivider = hasTopDivider
    )
    // Inserting at the old add-row index puts the phone just before the add row, or into its freed
    // slot when the row was removed above.
    modifiedUiParams.add(addPhoneIndex, phoneItem)
    return modifiedUiParams
}
