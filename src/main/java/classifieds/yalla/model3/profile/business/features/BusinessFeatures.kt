/*
 * Groups the optional business-profile features, each under its own snake_case JSON key, and is
 * read and written through BusinessFeaturesJsonAdapter.
 */
package classifieds.yalla.model3.profile.business.features

import classifieds.yalla.model3.profile.business.features.dedicatedurl.DedicatedUrlFeature
import classifieds.yalla.model3.profile.business.features.email.ContactEmailFeature
import classifieds.yalla.model3.profile.business.features.location.LocationFeature
import classifieds.yalla.model3.profile.business.features.phones.ContactPhoneFeature
import classifieds.yalla.model3.profile.business.features.sitelink.SiteLinkFeature
import classifieds.yalla.model3.profile.business.features.skype.ContactSkypeFeature
import classifieds.yalla.model3.profile.business.features.sociallinks.SocialLinkFeature
import classifieds.yalla.model3.profile.business.features.worktime.WorkTimeFeature
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessFeatures(
        @Json(name = "contact_email") val contactEmailFeature: ContactEmailFeature?,
        @Json(name = "contact_skype") val contactSkypeFeature: ContactSkypeFeature?,
        @Json(name = "contact_phones") val contactPhoneFeature: ContactPhoneFeature?,
        @Json(name = "dedicated_url") val dedicatedUrlFeature: DedicatedUrlFeature?,
        @Json(name = "location") val locationFeature: LocationFeature?,
        @Json(name = "site_link") val siteLinkFeature: SiteLinkFeature?,
        @Json(name = "social_links") val socialLinksFeature: SocialLinkFeature?,
        @Json(name = "work_time") val workTimeFeature: WorkTimeFeature?
)
