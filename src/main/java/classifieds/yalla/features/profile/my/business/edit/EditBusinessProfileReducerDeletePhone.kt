/*
 * Handles deleting a phone row. It first drops rows whose id matches the deleted phone. It then
 * either recreates the add-phone row after the last remaining phone, if it had been removed on
 * reaching the limit, or lowers that row's count by one.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.profile.my.business.edit.data.api.ContactPhones
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.RandomUtils
import business.gallery.edit.AddPhoneParamVM
import common.model.Identifiable
import app.resources4.StringResources

internal fun EditBusinessProfileReducer.deletePhone(
    uiParams: List<Identifiable>,
    contactPhones: ContactPhones,
    param: ProfilePhoneItemVM
): List<Identifiable> {
    val modifiedUiParams = uiParams.toMutableList()
    // Matching is by id only, so any row sharing the phone's id is removed, whatever its type.
    modifiedUiParams.removeIf { c ->
        param.id() == c.id()
    }
    // This is the index of the last remaining phone. With no phones left it is -1, so the
    // recreated add row lands at position 0.
    val firstPhoneIndex = modifiedUiParams.indexOfLast { it is ProfilePhoneItemVM }
    val addPhoneIndex = modifiedUiParams.indexOfLast { it is AddPhoneParamVM }
    if (addPhoneIndex == -1) {
        // The count comes from the phone rows actually left, so the recreated row starts in step
        // with the list.
        val newPhonesCount = modifiedUiParams.filterIsInstance<ProfilePhoneItemVM>().size
        val addPhoneVM = AddPhoneParamVM(
            id = RandomUtils.randomUuidHashCode(),
            title = resStorage.getString(StringResources.edit_business_add_phone),
            maxPhones = contactPhones.maxPhones,
            phonesCount = newPhonesCount,
            topDivider = false
        )
        modifiedUiParams.add(firstPhoneIndex + 1, addPhoneVM)
    } else {
        val addPhoneVM = modifiedUiParams[addPhoneIndex] as AddPhoneParamVM
        // Lowering the count reopens room for the add action's limit check.
        modifiedUiParams[addPhoneIndex] = addPhoneVM.copy(phonesCount = addPhoneVM.phonesCount - 1)
    }
    return modifiedUiParams
}
