/*
 * Accepts a link only when the SocialLinkMatcher finds a social link for it. The Valid data is the
 * matcher's result, not the raw string.
 */
package app.business.validation

import classifieds.yalla.features.profile.my.business.SocialLinkMatcher
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources

class SocialLinkValidator(
    private val socialLinkMapper: SocialLinkMatcher,
    private val resStorage: LocalizedResources,
) {

    fun validate(link: String): ValidationResult {
        return socialLinkMapper.findSocialLink(link)?.let {
            ValidationResult.Valid(it)
        } ?: run {
            ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_incorrect_social))
        }
    }
}
