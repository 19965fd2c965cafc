/*
 * Turns profile-screen actions and profile completeness into analytics calls on a
 * CompositeAnalytics. Screen views go through trackScreen. Every other event is built as an
 * AnalyticsEvent with a screen, component, section, element type, action and an optional map of
 * string details, then sent with trackEvent2. Most methods suspend and switch to Dispatchers.IO
 * before building and sending, but trackUpgradeClick and trackEditField send on the caller's
 * thread. trackProfileFields is the one method that reads state: it fetches user details and a
 * business feature list, then reports which fields are filled through
 * profileStatusEventWithBusiness.
 */
package classifieds.yalla.profile_presentation.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import app.profile.model.ProfileFeaturesState
import app.profile.model.ProfileItemModel
import app.user.query.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Keeps no state beyond its two injected dependencies, and the repository is read only by
 * trackProfileFields.
 */
class ProfileAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val profileUserStorageProvider: ProfileRepository
) {

    /**
     * Sends one event recording which personal fields (photo, description, email, phone) and which
     * business fields are filled.
     */
    suspend fun profileStatusEventWithBusiness(
        screen: String,
        component: String,
        section: String,
        photo: Boolean,
        description: Boolean,
        profileEmail: Boolean,
        profilePhone: Boolean,
        bpUrl: Boolean,
        bpSocial: Boolean,
        bpPhones: Boolean,
        bpEmail: Boolean,
        bpWebsite: Boolean,
        bpAddress: Boolean,
        bpBanner: Boolean,
    ) {
        withContext(Dispatchers.IO) {
            // Each flag is sent as the string "true" or "false" through toString, so the analytics
            // side receives text rather than booleans, under eleven fixed keys.
            val eventDetails = hashMapOf(
                "photo" to photo.toString(),
                "description" to description.toString(),
                "profile_email" to profileEmail.toString(),
                "profile_phone" to profilePhone.toString(),
                "bp_url" to bpUrl.toString(),
                "bp_social" to bpSocial.toString(),
                "bp_phones" to bpPhones.toString(),
                "bp_email" to bpEmail.toString(),
                "bp_website" to bpWebsite.toString(),
                "bp_address" to bpAddress.toString(),
                "bp_banner" to bpBanner.toString(),
            )
            // Element type and action are always "button" and "tap", whatever the caller passes.
            val event = AnalyticsEvent(screen, component, section, "button", "tap", eventDetails = eventDetails)
            analyticsProvider.trackEvent2(event)
        }
    }

    /**
     * Same event shape as profileStatusEventWithBusiness, but the details carry only the four
     * personal keys.
     */
    suspend fun profileStatusEvent(
        screen: String,
        component: String,
        section: String,
        photo: Boolean,
        description: Boolean,
        profileEmail: Boolean,
        profilePhone: Boolean,
    ) {
        withContext(Dispatchers.IO) {
            val eventDetails = hashMapOf(
                "photo" to photo.toString(),
                "description" to description.toString(),
                "profile_email" to profileEmail.toString(),
                "profile_phone" to profilePhone.toString()
            )
            val event = AnalyticsEvent(screen, component, section, "button", "tap", eventDetails = eventDetails)
            analyticsProvider.trackEvent2(event)
        }
    }

    /**
     * Forwards by position: lastScreen becomes the screen, lastButton the component and
     * clickedButton the section. uniqueLink feeds bp_url, contactNumbers feeds bp_phones,
     * locationOfOffices feeds bp_address and bannerPhoto feeds bp_banner. All the flags are
     * Booleans, so swapping two arguments still compiles but sends values under the wrong keys.
     */
    suspend fun trackBackButton(
        lastScreen: String,
        lastButton: String,
        clickedButton: String,
        isPhotoExist: Boolean,
        isAboutExist: Boolean,
        isEmailExist: Boolean,
        isPhoneExist: Boolean,
        uniqueLink: Boolean,
        socialMedia: Boolean,
        contactNumbers: Boolean,
        contactEmail: Boolean,
        websiteUrl: Boolean,
        locationOfOffices: Boolean,
        bannerPhoto: Boolean,
    ) = profileStatusEventWithBusiness(
        lastScreen, lastButton, clickedButton,
        isPhotoExist, isAboutExist, isEmailExist, isPhoneExist,
        uniqueLink, socialMedia, contactNumbers, contactEmail, websiteUrl, locationOfOffices, bannerPhoto
    )

    /**
     * The screen name is fixed; trackUserProfileScreen differs only in the name it sends.
     */
    suspend fun trackMyProfileScreen() {
        withContext(Dispatchers.IO) {
            analyticsProvider.trackScreen("my_profile")
        }
    }

    suspend fun trackUserProfileScreen() {
        withContext(Dispatchers.IO) {
            analyticsProvider.trackScreen("user_profile")
        }
    }

    /**
     * Fixed tap on the menu's freedom_limit entry, sent with no details.
     */
    suspend fun onCartLimitClick() {
        withContext(Dispatchers.IO) {
            analyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "my_profile",
                    "menu",
                    "freedom_limit",
                    "button",
                    "tap"
                )
            )
        }
    }

    /**
     * Not suspending, so trackEvent2 runs on whatever thread calls this. A flowId of 3 is sent as
     * the detail "3".
     */
    fun trackUpgradeClick(flowId: Int) {
        val eventDetails = mapOf(
            "flow_id" to flowId.toString()
        )
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                "edit_profile",
                "pro_account",
                "upgrade_profile",
                "button",
                "tap",
                eventDetails = eventDetails
            )
        )
    }

    /**
     * The section string is passed through unchecked, so whatever the caller supplies becomes the
     * event section.
     */
    suspend fun onEditParamClick(section: String) {
        withContext(Dispatchers.IO) {
            analyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "edit_profile",
                    "edit_profile",
                    section,
                    "button",
                    "tap"
                )
            )
        }
    }

    /**
     * Uses "field"/"edit" instead of "button"/"tap", and the screen is "my_profile" even though
     * the component is "edit_profile".
     */
    fun trackEditField(fieldName: String) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                "my_profile",
                "edit_profile",
                fieldName,
                "field",
                "edit"
            )
        )
    }

    /**
     * Reports the count as a view of the home tab bar; a count of 0 is still sent, as "0".
     */
    suspend fun onUnViewCountView(unViewCount: Int) {
        withContext(Dispatchers.IO) {
            val eventDetails = hashMapOf(
                "unview_count" to unViewCount.toString()
            )
            analyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "home",
                    "tab_bar",
                    "tab_bar",
                    "unview_count",
                    "view",
                    eventDetails = eventDetails
                )
            )
        }
    }

    /**
     * Same location as onUnViewCountView, but with element "greeting_badge" and no details.
     */
    suspend fun trackGreetingBadgeShown() {
        withContext(Dispatchers.IO) {
            analyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "home",
                    "tab_bar",
                    "tab_bar",
                    "greeting_badge",
                    "view"
                )
            )
        }
    }

    /**
     * Reuses the unview_count key, but as a tap on the my_profile menu's efficiency entry.
     */
    suspend fun onEfficiencyClicked(unViewCount: Int) {
        withContext(Dispatchers.IO) {
            val eventDetails = hashMapOf(
                "unview_count" to unViewCount.toString()
            )
            analyticsProvider.trackEvent2(
                AnalyticsEvent(
                    "my_profile",
                    "menu",
                    "efficiency",
                    "button",
                    "tap",
                    eventDetails = eventDetails
                )
            )
        }
    }

    suspend fun proContacts(
        isMyProfile: Boolean,
        responseRate: Int?,
        responseTime: Int?,
    ) {
        withContext(Dispatchers.IO) {
            // Null values are left out instead of being sent. For example, responseRate 80 with
            // responseTime null yields only {"response_rate": "80"}, and two nulls give an empty
            // map.
            val eventDetails = hashMapOf<String, String>().apply {
                responseRate?.let { put("response_rate", "$it") }
                responseTime?.let { put("response_time", "$it") }
            }
            analyticsProvider.trackEvent2(
                AnalyticsEvent(
                    if (isMyProfile) "my_profile" else "user_profile",
                    "contact",
                    "pro_account",
                    "button",
                    "tap",
                    eventDetails = eventDetails
                )
            )
        }
    }

    /**
     * Reads businessProfile.value once as a snapshot and does not collect the flow. Screen and
     * section are fixed to "my_profile" and "header".
     */
    suspend fun trackProfileFields(
        component: String = "profile",
        businessProfile: StateFlow<ProfileFeaturesState?>,
    ) = withContext(Dispatchers.IO) {
        // The user details supply the four personal flags, and they are fetched before the
        // business profile is checked.
        val user = profileUserStorageProvider.fetchDetails()
        // No event is sent when the business profile or its feature list is absent
        businessProfile.value?.items?.let { features ->
            var isCoverExists = false
            // Every flag starts false, so a feature type absent from the list is reported as
            // "false".
            var isNameExists = false
            var isSocialExists = false
            var isPhonesExists = false
            var isEmailExists = false
            var isWebsiteExists = false
            var isAddressExists = false
            // Each assignment overwrites the flag, so if the list holds two items of the same
            // type, the later one decides.
            features.forEach { item ->
                when (item) {
                    is ProfileItemModel.ProfileCoverModel -> {
                        // The cover url may be null, and both null and empty count as no cover.
                        isCoverExists = !item.url.isNullOrEmpty()
                    }
                    is ProfileItemModel.ProfileUniqueNameItemModel -> {
                        // The unique name's presence is what gets reported as bp_url.
                        isNameExists = item.name.isNotEmpty()
                    }
                    is ProfileItemModel.ProfileSocialLinksModel -> {
                        isSocialExists = item.links.isNotEmpty()
                    }
                    is ProfileItemModel.ProfileContactPhonesModel -> {
                        isPhonesExists = item.phones.isNotEmpty()
                    }
                    is ProfileItemModel.ProfileEmailModel -> {
                        isEmailExists = item.email.isNotEmpty()
                    }
                    is ProfileItemModel.ProfileSiteLinkModel -> {
                        isWebsiteExists = item.url.isNotEmpty()
                    }
                    is ProfileItemModel.ProfileAddressModel -> {
                        isAddressExists = item.address.isNotEmpty()
                    }
                    else -> {}
                }
            }
            // Null and empty strings both count as missing for the personal fields.
            val hasAvatar = !user.avatar.isNullOrEmpty()
            val hasDescription = !user.about.isNullOrEmpty()
            val hasProfileEmail = !user.email.isNullOrEmpty()
            val hasProfilePhone = !user.mobile.isNullOrEmpty()
            // The order is positional: the name flag goes into bp_url and the cover flag, passed
            // last, into bp_banner.
            profileStatusEventWithBusiness(
                "my_profile",
                component,
                "header",
                hasAvatar,
                hasDescription,
                hasProfileEmail,
                hasProfilePhone,
                isNameExists,
                isSocialExists,
                isPhonesExists,
                isEmailExists,
                isWebsiteExists,
                isAddressExists,
                isCoverExists
            )
        }
    }
}
