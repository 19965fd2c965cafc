/*
 * Deletes a social link through the reducer when an alert dialog result arrives. The reducer gets
 * the link from the dialog's extra, the current items, and the business profile's links.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.BlockSummaries
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.presentation.model.AlertDialogResult

class SocialLinkDeleter(private val model: ProfileParamsViewModel, private val result: AlertDialogResult) {

    suspend fun update() {
        // If the UI state has no business profile or no social links, this returns early and the
        // state stays as it was.
        val socialLinks = model.uiState.value.businessProfile?.features?.socialLinks ?: return
        model.state.value = model.state.value.copy(
            params = BlockSummaries(
                model.editBusinessProfileReducer.deleteSocialLink(
                    result.extra as SocialProfileLinkVM,
                    model.state.value.params.items,
                    socialLinks
                )
            ),
            changed = true
        )
    }
}
