/*
 * Walks the current screen items once, in order, both checking them and assembling the profile
 * update request. Images, text fields, unique name, site link, location and work time are written
 * into a FeaturesUpdateRequest builder. Phones and social links are gathered into lists and set on
 * the builder after the loop. Each item is replaced by what its validate helper returns, or kept
 * as is, so the rebuilt list lines up index for index with the original. The result bundles the
 * error indices, an overall validity flag, the state copy with rebuilt params, and the finished
 * request.
 */
package classifieds.yalla.features.profile.my.business.edit

import app.blocks.MapItem
import business.gallery.edit.EditBusinessProfileCover
import business.gallery.edit.EditBusinessProfileValidateResult
import business.gallery.edit.EditProfileAvatar
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import business.gallery.edit.WorkTimeItemVM
import classifieds.yalla.features.modals.models.InputAndroidViewVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.profile.my.business.edit.data.api.request.ContactPhonesRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.ContactsItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesUpdateRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.ImageModelRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.SocialLinksItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.SocialLinksRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.WorkDaysItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.WorkTimeRequest
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.isNotNullOrEmpty
import common.model.Identifiable

suspend fun EditBusinessProfileReducer.validateState(uiState: EditBusinessProfileUiState): EditBusinessProfileValidateResult {
    // Once false, the flag stays false. It only checks that required values are non-empty; the
    // helpers report their own errors separately through errorIndices.
    var isValid = true
    val builder = FeaturesUpdateRequest.builder()
    val contacts = mutableListOf<ContactsItemRequest>()
    val socialLinks = mutableListOf<SocialLinksItemRequest>()
    // Indices refer to positions in uiState.params. These equal positions in items because every
    // branch adds exactly one element.
    val errorIndices = mutableListOf<Int>()
    val items = mutableListOf<Identifiable>()

    // Every branch, including the else, adds exactly one element to items; dropping an add would
    // shift all later error indices.
    uiState.params.forEachIndexed { index, identifiable ->
        when (identifiable) {
            is EditBusinessProfileCover -> {
                // A cover with no image makes the form invalid.
                isValid = isValid && identifiable.image.isNotNullOrEmpty()
                // In both branches the cover request is built from imageId. When an image is
                // present but imageId is null, no cover is set.
                if (identifiable.image.isNullOrEmpty()) {
                    builder.setCover(ImageModelRequest(identifiable.imageId))
                } else identifiable.imageId?.let {
                    builder.setCover(ImageModelRequest(it))
                }
                items.add(identifiable)
            }

            is EditProfileAvatar -> {
                isValid = isValid && identifiable.image.isNotNullOrEmpty()
                if (identifiable.image.isNullOrEmpty()) {
                    builder.setLogo(ImageModelRequest(identifiable.imageId))
                } else identifiable.imageId?.let {
                    builder.setLogo(ImageModelRequest(it))
                }
                items.add(identifiable)
            }

            is InputAndroidViewVM -> {
                // Any InputAndroidViewVM is treated as the company description; its id is not
                // checked.
                isValid = isValid && identifiable.value.isNotNullOrEmpty()
                val model = validateCompanyAbout(identifiable, errorIndices, index, builder)
                items.add(model)
            }

            is InputVM -> {
                // The ids must match those reduceParams looks up. An InputVM with any other id
                // passes through unchecked.
                when (identifiable.id) {
                    "COMPANY_NAME" -> {
                        isValid = isValid && identifiable.value.isNotNullOrEmpty()
                        val model = validateCompanyName(identifiable, errorIndices, index, builder)
                        items.add(model)
                    }

                    "EMAIL" -> {
                        isValid = isValid && identifiable.value.isNotNullOrEmpty()
                        val model = validateEmail(identifiable, errorIndices, index, builder)
                        items.add(model)
                    }

                    else -> items.add(identifiable)
                }
            }

            is ProfilePhoneItemVM -> {
                // The phone text lives in the nested phone input, so emptiness is checked there.
                isValid = isValid && identifiable.phone.value.isNotNullOrEmpty()
                val itemWithError =
                    validatePhoneParam(identifiable, errorIndices, index, contacts)
                items.add(itemWithError)
            }

            is SocialProfileLinkVM -> {
                isValid = isValid && identifiable.input.value.isNotNullOrEmpty()
                val itemWithError =
                    validateSocialLink(identifiable, errorIndices, index, socialLinks)
                items.add(itemWithError)
            }

            is UniqueNameItemVM -> {
                isValid = isValid && identifiable.input.value.isNotNullOrEmpty()
                val itemWithError =
                    validateDedicatedUrl(identifiable, errorIndices, index, builder)
                items.add(itemWithError)
            }

            is MapItem -> {
                // Location never changes isValid; only validateLocation can flag it, through
                // errorIndices.
                val itemWithError =
                    validateLocation(identifiable, errorIndices, index, builder)
                items.add(itemWithError)
            }

            is WebsiteLinkItemVM -> {
                isValid = isValid && identifiable.input.value.isNotNullOrEmpty()
                val itemWithError =
                    validateSiteLink(identifiable, errorIndices, index, builder)
                items.add(itemWithError)
            }

            is WorkTimeItemVM -> {
                // Only checked days are sent, each with its from and to times. With no day
                // checked, an empty work-time list is still set.
                val checkedDays = identifiable.workDays.filter { it.isChecked }.map {
                    WorkDaysItemRequest(it.fromTime, it.toTime, it.day.day)
                }
                val workTime = WorkTimeRequest(checkedDays)
                builder.setWorkTime(workTime)
                items.add(identifiable)
            }

            else -> items.add(identifiable)
        }
    }

    // Both lists are set even when empty, and only after the loop has filled them.
    builder.setContactPhones(ContactPhonesRequest(contacts))
    builder.setSocialLinks(SocialLinksRequest(socialLinks))
    val request = FeaturesRequest(builder.build())

    // The state keeps every field except params, which is replaced by the rebuilt items so error
    // markings reach the screen.
    return EditBusinessProfileValidateResult(errorIndices, isValid, uiState.copy(params = items), request)
}
