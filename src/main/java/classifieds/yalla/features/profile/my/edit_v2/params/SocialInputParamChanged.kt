/*
 * Adapts the view model into a one-argument callback over social link items, kept apart from
 * DeleteSocialLink, which routes removals to onDeleteSocialLinkClick.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM

internal class SocialInputParamChanged(
    private val viewModel: ProfileParamsViewModel,
) : (SocialProfileLinkVM) -> Unit {
    override fun invoke(value: SocialProfileLinkVM) {
        // Social link text edits go to onSocialInputParamChanged.
        viewModel.onSocialInputParamChanged(value)
    }
}
