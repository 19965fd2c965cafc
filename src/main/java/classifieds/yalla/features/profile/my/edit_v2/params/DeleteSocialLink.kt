/*
 * Turns a social link item into a delete request by forwarding it unchanged to the view model's
 * onDeleteSocialLinkClick handler.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM

internal class DeleteSocialLink(
    private val viewModel: ProfileParamsViewModel,
) : (SocialProfileLinkVM) -> Unit {
    override fun invoke(value: SocialProfileLinkVM) {
        viewModel.onDeleteSocialLinkClick(value)
    }
}
