/*
 * Builds the edit-profile UI state from a possibly null user and a business profile. reduceState
 * is the entry point: it builds social-login verification data with buildSocialAuth, picks a
 * verification subtitle, and substitutes a country sample phone when the user has none. It then
 * has reduceParams produce the eight feature rows, each locked or unlocked by whether its profile
 * feature is present. reduceParams reads the rewards-naming experiment once and passes it to
 * getBlockTitle and getBlockSubtitle, so every row uses the same wording set. The result is a copy
 * of the incoming state, so fields this code does not set keep their earlier values.
 */
package classifieds.yalla.features.profile.my.edit_v2

import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.models.EditProfileSocialAuth
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.model3.SocialLogin
import classifieds.yalla.model3.User
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources2.DrawableIds
import experiments.ExperimentsResolver
import profile2.FeatureParamItem
import app.resources4.StringResources
import java.util.Locale

class EditProfileInfoReducer(
    private val resStorage: LocalizedResources,
    private val userOperations: UserOperations,
    private val experimentsResolver: ExperimentsResolver,
    private val countryManager: CountryManager
) {

    companion object

    /**
     * The country code is lowercased with Locale.ROOT, so "AZ" and "az" both match regardless of
     * device locale. Any code not listed gets the generic sample instead of failing.
     */
    private suspend fun getPhoneExample(): String {
        return when (countryManager.currentCountryCode().lowercase(Locale.ROOT)) {
            "az" -> "+994 123 456789"
            "kg" -> "+996 123 456789"
            "rs" -> "+381 123 456789"
            else -> "+111 123 456789"
        }
    }

    /**
     * Rows come out in a fixed order: UniqueName, Socials, Contacts, WorkHours, Branding, Gallery,
     * Banner, AutoReplies. A row is marked blocked when its feature field on the profile is null.
     * The experiment flag is fetched once here so all titles and subtitles come from the same
     * naming branch.
     */
    private suspend fun reduceParams(profile: BusinessProfile): List<FeatureParamItem> {
        val isRewardsNaming = experimentsResolver.getExperimentsSource().fetchRewardsNaming()
        return mutableListOf<FeatureParamItem>().apply {
            add(
                FeatureParamItem(
                    DrawableIds.ic_web_site,
                    getBlockTitle(ProfileBlockType.UniqueName, isRewardsNaming),
                    getBlockSubtitle(ProfileBlockType.UniqueName, isRewardsNaming),
                    profile.features.dedicatedUrl == null,
                    ProfileBlockType.UniqueName
                )
            )
            add(
                FeatureParamItem(
                    DrawableIds.ic_link,
                    getBlockTitle(ProfileBlockType.Socials, isRewardsNaming),
                    getBlockSubtitle(ProfileBlockType.Socials, isRewardsNaming),
                    profile.features.socialLinks == null,
                    ProfileBlockType.Socials
                )
            )
            // Contacts is blocked only when both the contact phones and the contact email are
            // null; having either one unlocks it.
            add(
                FeatureParamItem(
                    DrawableIds.ic_phone_plus,
                    getBlockTitle(ProfileBlockType.Contacts, isRewardsNaming),
                    getBlockSubtitle(ProfileBlockType.Contacts, isRewardsNaming),
                    profile.features.contactPhones == null && profile.features.contactEmail == null,
                    ProfileBlockType.Contacts
                )
            )
            // WorkHours passes no subtitle, which is why the later arguments are named.
            // getBlockSubtitle would give null for this type under either naming anyway.
            add(
                FeatureParamItem(
                    DrawableIds.ic_clock,
                    getBlockTitle(ProfileBlockType.WorkHours, isRewardsNaming),
                    isBlocked = profile.features.workTime == null,
                    blockType = ProfileBlockType.WorkHours
                )
            )
            add(
                FeatureParamItem(
                    DrawableIds.ic_branding,
                    getBlockTitle(ProfileBlockType.Branding, isRewardsNaming),
                    getBlockSubtitle(ProfileBlockType.Branding, isRewardsNaming),
                    profile.features.branding == null,
                    ProfileBlockType.Branding
                )
            )
            // Gallery likewise passes no subtitle and is named the same way as WorkHours.
            add(
                FeatureParamItem(
                    DrawableIds.ic_camera_placeholder,
                    getBlockTitle(ProfileBlockType.Gallery, isRewardsNaming),
                    isBlocked = profile.features.photoGallery == null,
                    blockType = ProfileBlockType.Gallery
                )
            )
            add(
                FeatureParamItem(
                    DrawableIds.ic_photo_placeholder,
                    getBlockTitle(ProfileBlockType.Banner, isRewardsNaming),
                    getBlockSubtitle(ProfileBlockType.Banner, isRewardsNaming),
                    profile.features.cover == null,
                    ProfileBlockType.Banner
                )
            )
            add(
                FeatureParamItem(
                    DrawableIds.ic_message_chat,
                    getBlockTitle(ProfileBlockType.AutoReplies, isRewardsNaming),
                    getBlockSubtitle(ProfileBlockType.AutoReplies, isRewardsNaming),
                    profile.features.greetingMessage == null,
                    ProfileBlockType.AutoReplies
                )
            )
        }
    }

    /**
     * Returns null when a block has no subtitle. With rewards naming, six types have one; without
     * it, only Contacts and AutoReplies do. AutoReplies uses the same string in both branches.
     * Example: Socials with the flag off falls to else and yields null.
     */
    private fun getBlockSubtitle(type: ProfileBlockType, isRewardsNaming: Boolean): String? {
        return when {
            isRewardsNaming -> when (type) {
                ProfileBlockType.UniqueName -> resStorage.getString(StringResources.profile_link_subtitle)
                ProfileBlockType.Socials -> resStorage.getString(StringResources.social_links_subtitle)
                ProfileBlockType.Contacts -> resStorage.getString(StringResources.contact_info_subtitle)
                ProfileBlockType.Branding -> resStorage.getString(StringResources.profile_branding_subtitle)
                ProfileBlockType.Banner -> resStorage.getString(StringResources.branded_banner_subtitle)
                ProfileBlockType.AutoReplies -> resStorage.getString(StringResources.profile_management__greet_new_customers_automatically)
                else -> null
            }
            else -> when (type) {
                ProfileBlockType.Contacts -> resStorage.getString(StringResources.edit_profile_contacts_subtitle)
                ProfileBlockType.AutoReplies -> resStorage.getString(StringResources.profile_management__greet_new_customers_automatically)
                else -> null
            }
        }
    }

    /**
     * Every type used by reduceParams has a title in both branches. Types not listed fall to else
     * and get a blank title rather than null. AutoReplies shares its title string across both
     * branches.
     */
    private fun getBlockTitle(type: ProfileBlockType, isRewardsNaming: Boolean): String? {
        return when {
            isRewardsNaming -> when (type) {
                ProfileBlockType.UniqueName -> resStorage.getString(StringResources.profile_link)
                ProfileBlockType.Socials -> resStorage.getString(StringResources.social_links)
                ProfileBlockType.Contacts -> resStorage.getString(StringResources.contact_info)
                ProfileBlockType.WorkHours -> resStorage.getString(StringResources.schedule)
                ProfileBlockType.Branding -> resStorage.getString(StringResources.profile_branding)
                ProfileBlockType.Gallery -> resStorage.getString(StringResources.product_gallery)
                ProfileBlockType.Banner -> resStorage.getString(StringResources.branded_banner)
                ProfileBlockType.AutoReplies -> resStorage.getString(StringResources.profile_management__greeting_messages)
                else -> ""
            }
            else -> when (type) {
                ProfileBlockType.UniqueName -> resStorage.getString(StringResources.unique_name_on_lalafo)
                ProfileBlockType.Socials -> resStorage.getString(StringResources.edit_business_social_profile)
                ProfileBlockType.Contacts -> resStorage.getString(StringResources.edit_business_profile__additional_phone)
                ProfileBlockType.WorkHours -> resStorage.getString(StringResources.edit_business_worktime)
                ProfileBlockType.Branding -> resStorage.getString(StringResources.edit_profile_branding)
                ProfileBlockType.Gallery -> resStorage.getString(StringResources.photogallery)
                ProfileBlockType.Banner -> resStorage.getString(StringResources.edit_business_cover)
                ProfileBlockType.AutoReplies -> resStorage.getString(StringResources.profile_management__greeting_messages)
                else -> ""
            }
        }
    }

    /**
     * The id comes from RandomUtils, so two calls for the same user give objects with different
     * ids. Verified flags come from the user's linked profiles. Available flags come from the
     * country's social-login settings.
     */
    fun buildSocialAuth(user: User, socialLogin: SocialLogin): EditProfileSocialAuth {
        return EditProfileSocialAuth(
            id = RandomUtils.randomUuidHashCode(),
            isFacebookVerified = user.hasFacebookProfile(),
            isGoogleVerified = user.hasGoogleProfile(),
            isVKVerified = user.hasVkProfile(),
            isOKVerified = user.hasOkProfile(),
            isFacebookAvailable = socialLogin.facebook,
            isGoogleAvailable = socialLogin.google,
            isVKAvailable = socialLogin.vkontakte,
            isOKAvailable = socialLogin.odnoklas,
            since = resStorage.formatString(
                StringResources.chat_active_on_lalafo_since,
                userOperations.formatRegistrationDate(user).toString()
            )
        )
    }

    /**
     * Must be called from a coroutine because the country lookups, the experiment fetch and the
     * phone sample are suspend calls.
     */
    suspend fun reduceState(
        user: User?,
        profile: BusinessProfile,
        state: EditProfileUIState
    ): EditProfileUIState {
        // A null user skips the country social-login lookup entirely and leaves socialAuth null.
        val socialAuth = user?.let {
            val socials = countryManager.currentCountrySocialLogin()
            buildSocialAuth(it, socials)
        }

        // Verified means at least one of the four providers is linked. The == true checks turn a
        // null socialAuth into false, so a null user always gets the "verify" subtitle.
        val isVerified = socialAuth?.isFacebookVerified == true
                || socialAuth?.isGoogleVerified == true
                || socialAuth?.isVKVerified == true
                || socialAuth?.isOKVerified == true

        val verificationSubtitle = if (isVerified) {
            resStorage.getString(StringResources.profile_verified)
        } else {
            resStorage.getString(StringResources.edit_profile_verify_subtitle)
        }

        // Fall back to a country-specific sample number when the user has no phone
        val mobile = user?.mobile
        // isNullOrEmpty covers both a null user and an empty mobile string. Example: a user whose
        // mobile is "" in country "kg" gets the kg sample number.
        val phoneOrExample = if (mobile.isNullOrEmpty()) getPhoneExample() else mobile
        val params = reduceParams(profile)

        // Only the listed fields are replaced; everything else in state is carried over. since is
        // formatted the same way as in buildSocialAuth, but here it is computed even when user is
        // null.
        return state.copy(
            params = params,
            user = user,
            businessProfile = profile,
            socialAuth = socialAuth,
            avatar = user?.avatar,
            userName = user?.username.orEmpty(),
            phoneOrExample = phoneOrExample,
            since = resStorage.formatString(
                StringResources.chat_active_on_lalafo_since,
                userOperations.formatRegistrationDate(user).toString()
            ),
            verifiedSubtitle = verificationSubtitle
        )
    }
}
