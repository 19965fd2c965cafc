/*
 * Turns a BusinessProfile from the API into the ProfileFeaturesState the profile screen shows. The
 * private buildItems walks the profile's features in a fixed order, adding one item model per
 * feature present, which makes that order the display order. map wraps those items with the
 * upgrade and business flags and a localized discount message. Contact availability is judged by
 * BusinessContactsMapper, not by the phone feature alone.
 */
package classifieds.yalla.features.profile.my.business

import app.profile.model.ProfileFeaturesState
import app.profile.model.ProfileItemModel
import app.profile.model.ProfileItemModel.ProfileAddressModel
import app.profile.model.ProfileItemModel.ProfileCompanyNameModel
import app.profile.model.ProfileItemModel.ProfileContactPhonesModel
import app.profile.model.ProfileItemModel.ProfileCoverModel
import app.profile.model.ProfileItemModel.ProfileEmailModel
import app.profile.model.ProfileItemModel.ProfileEmptyAddressModel
import app.profile.model.ProfileItemModel.ProfileEmptyContactPhonesModel
import app.profile.model.ProfileItemModel.ProfileEmptyLabelModel
import app.profile.model.ProfileItemModel.ProfileEmptySocialLinksModel
import app.profile.model.ProfileItemModel.ProfileGreetingMessageModel
import app.profile.model.ProfileItemModel.ProfileLabelModel
import app.profile.model.ProfileItemModel.ProfileSiteLinkModel
import app.profile.model.ProfileItemModel.ProfileSocialLinksModel
import app.profile.model.ProfileItemModel.ProfileUniqueNameItemModel
import app.resources4.StringResources
import classifieds.yalla.features.ad.BusinessContactsMapper
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.shared.data.storage.LocalizedResources

class BusinessProfileUiMapper(
    private val resStorage: LocalizedResources,
    private val businessContactsMapper: BusinessContactsMapper
) {
    /**
     * The profile counts as having contacts when the mapper's result is displayable or has a first
     * WhatsApp phone; the mapper is called with a null second argument and true.
     */
    private fun BusinessProfile.hasContactInfo(): Boolean {
        val mappedFeatures = businessContactsMapper.buildContacts(this, null, true)
        return mappedFeatures.isDisplayable() || mappedFeatures.firstWhatsAppPhone != null
    }

    /**
     * Some features add a marker model that carries no data from the feature. Nested values such
     * as social links, phones, email, site URL and location add an item only when non-null, and
     * only the first location's address is used.
     */
    private fun BusinessProfile.buildItems(): List<ProfileItemModel> = buildList {
        features.label?.let { add(ProfileLabelModel(it.text)) }
        features.cover?.let { add(ProfileCoverModel(it.model.imageUrl)) }
        features.badge?.let { add(ProfileEmptyAddressModel) }
        features.companyName?.let { add(ProfileCompanyNameModel(it.model.value)) }
        features.photoGallery?.let { add(ProfileEmptyLabelModel) }
        features.statistics?.let { add(ProfileEmptySocialLinksModel) }
        features.dedicatedUrl?.let { add(ProfileUniqueNameItemModel(it.model.path)) }
        features.greetingMessage?.let { add(ProfileGreetingMessageModel(it.isActive, it.text)) }
        features.socialLinks?.model?.socialLinks?.let { socialLinks ->
            add(ProfileSocialLinksModel(socialLinks.map { it.link }))
        }
        features.contactPhones?.model?.contacts?.let { add(ProfileContactPhonesModel(it.map { it.phone })) }
        features.contactEmail?.model?.value?.let { add(ProfileEmailModel(it)) }
        features.siteLink?.model?.url?.let { add(ProfileSiteLinkModel(it)) }
        features.location?.model?.locations?.firstOrNull()
            ?.let { add(ProfileAddressModel(it.address)) }
        // This marker always comes last, after every feature item.
        if (hasContactInfo()) add(ProfileEmptyContactPhonesModel)
    }


    /**
     * A null canBeUpgraded or business becomes false. isBusinessAvailable is true whenever
     * business is non-null, even when it is false. A null discount gives a null message; otherwise
     * the value goes through toInt() and then toString() and replaces each {discount} placeholder
     * in the localized text.
     */
    fun map(businessProfile: BusinessProfile): ProfileFeaturesState {
        return ProfileFeaturesState(
            items = businessProfile.buildItems(),
            canBeUpgraded = businessProfile.canBeUpgraded ?: false,
            isBusinessAvailable = businessProfile.business != null,
            userHasBusinessAccount = businessProfile.business ?: false,
            discountMessage = businessProfile.features.discount?.discountPercentile?.let { discountRaw ->
                resStorage.getString(StringResources.profile__cashback_on_promotion).replace("{discount}", discountRaw.toInt().toString())
            }
        )
    }

}
