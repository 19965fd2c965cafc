/*
 * Builds the ordered list of screen items for editing a business profile from the server's
 * Features, on each call. Every non-null feature adds a section: usually a title, the item from
 * its reduce call and a divider. The gallery title, gallery item and divider are added on every
 * call. For most sections, the matching item already in state.params is looked up and handed to
 * that section's reduce call as optInput. Every title, divider and add button gets a new random id
 * each time the list is built.
 */
package classifieds.yalla.features.profile.my.business.edit

import common.model.Identifiable
import app.blocks.MapItem
import app.resources4.StringResources
import business.gallery.edit.AddPhoneParamVM
import business.gallery.edit.AddSocialLinkParamVM
import business.gallery.edit.EditBusinessGalleryId
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import business.gallery.edit.WorkTimeItemVM
import app.blocks.DividerVM
import classifieds.yalla.features.modals.models.InputAndroidViewVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.shared.randomUuidHashCode

/**
 * The order of the adds is the on-screen order. A null feature skips its whole section, including
 * its title and divider.
 */
suspend fun EditBusinessProfileReducer.reduceParams(feature: Features, state: EditBusinessProfileUiState): List<Identifiable> =

    ArrayList<Identifiable>().apply {
        // No divider follows the cover, so cover and logo form one block, closed by the divider
        // after the logo.
        feature.cover?.let { cover ->
            add(reduceTitle(resStorage.getString(StringResources.edit_business_cover), false))
            reduceCover(cover).also { add(it) }
        }

        feature.logo?.let { logo ->
            add(reduceTitle(resStorage.getString(StringResources.edit_business_logo), false))
            reduceLogo(logo).also { add(it) }
            add(DividerVM(randomUuidHashCode()))
        }

        feature.companyName?.let { companyName ->
            add(reduceTitle(resStorage.getString(StringResources.edit_business_company), true))
            // The earlier item is found by type plus the string id "COMPANY_NAME", the same id
            // validateState matches on. If nothing matches, null is passed.
            val optInput = state.params.filterIsInstance<InputVM>().find { it.id == "COMPANY_NAME" }
            reduceCompanyName(companyName, optInput).also { add(it) }
        }

        feature.description?.let { about ->
            add(reduceTitle(resStorage.getString(StringResources.edit_business_company_about), true))
            // The company description is a multi-line InputAndroidViewVM, not an InputVM, so it is
            // matched by type as well as by the "COMPANY_ABOUT" id.
            val optInput = state.params.filterIsInstance<InputAndroidViewVM>().find { it.id == "COMPANY_ABOUT" }
            reduceCompanyAbout(about, optInput).also { add(it) }
            add(DividerVM(randomUuidHashCode()))
        }

        feature.contactEmail?.let { contactEmail ->
            add(reduceTitle(resStorage.getString(StringResources.all_email), false))
            val optInput = state.params.filterIsInstance<InputVM>().find { it.id == "EMAIL" }
            reduceContactEmail(contactEmail, optInput).also { add(it) }
            add(DividerVM(randomUuidHashCode()))
        }

        add(reduceTitle(resStorage.getString(StringResources.photogallery), false))
        // The gallery section does not depend on any feature, so it appears even when every other
        // feature is null.
        add(EditBusinessGalleryId(randomUuidHashCode()))

        add(DividerVM(randomUuidHashCode()))

        feature.contactPhones?.let { phonesFeature ->
            reducePhones(phonesFeature).also {
                addAll(it)
                // The add-phone button appears only while fewer items exist than the allowed
                // maximum. For example, with maxPhones 3 and two returned phone items, the button
                // is built with 3 and 2. With three items, no button is added.
                if (it.size < phonesFeature.maxPhones) {
                    val addPhoneParamVM = AddPhoneParamVM(
                        randomUuidHashCode(),
                        resStorage.getString(StringResources.edit_business_add_phone),
                        phonesFeature.maxPhones,
                        it.size,
                        false
                    )
                    add(addPhoneParamVM)
                }
            }
            add(DividerVM(randomUuidHashCode()))
        }

        feature.socialLinks?.let { socialLinksFeature ->
            reduceSocialLinks(socialLinksFeature).also {
                addAll(it)
                if (it.size < socialLinksFeature.maxLinks) {
                    // Here the current count is passed before the maximum, the reverse of the
                    // order in the AddPhoneParamVM call above.
                    val addSocialLinkParamVM = AddSocialLinkParamVM(
                        randomUuidHashCode(),
                        resStorage.getString(StringResources.edit_business_add_social_profile),
                        it.size,
                        socialLinksFeature.maxLinks,
                        false
                    )
                    add(addSocialLinkParamVM)
                }
            }
            add(DividerVM(randomUuidHashCode()))
        }

        feature.dedicatedUrl?.let { dedicatedUrl ->
            add(reduceTitle(resStorage.getString(StringResources.unique_name_on_lalafo), true))
            // The match is by type alone, so only the first UniqueNameItemVM in the current params
            // can be reused.
            val optInput = state.params.filterIsInstance<UniqueNameItemVM>().firstOrNull()
            reduceUniqueName(dedicatedUrl, optInput).also { add(it) }
            add(DividerVM(randomUuidHashCode()))
        }

        feature.siteLink?.let { siteLink ->
            add(reduceTitle(resStorage.getString(StringResources.edit_business_website_link), false))
            val optInput = state.params.filterIsInstance<WebsiteLinkItemVM>().firstOrNull()
            reduceSiteLink(siteLink, optInput).also { add(it) }
            add(DividerVM(randomUuidHashCode()))
        }

        feature.location?.let { location ->
            add(reduceTitle(resStorage.getString(StringResources.posting_v2_choose_location_param_address), false))
            val optInput = state.params.filterIsInstance<MapItem>().firstOrNull()
            reduceLocation(location, optInput).also { add(it) }
            add(DividerVM(randomUuidHashCode()))
        }

        // The work-time section is last and, unlike the others, adds no closing divider.
        feature.workTime?.let {
            add(reduceTitle(resStorage.getString(StringResources.edit_business_worktime), false))
            val optInput = state.params.filterIsInstance<WorkTimeItemVM>().firstOrNull()
            reduceWorkTime(it, optInput).also { workTimeUiModel -> add(workTimeUiModel) }
        }
    }
