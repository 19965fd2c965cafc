/*
 * Adapts the view model into a callback taking a website link item, and each call passes that item
 * on without changing it.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import business.gallery.edit.WebsiteLinkItemVM

internal class WebsiteLinkChanged(
    private val viewModel: ProfileParamsViewModel,
) : (WebsiteLinkItemVM) -> Unit {
    override fun invoke(value: WebsiteLinkItemVM) {
        // Website link edits go to onContactInputChanged.
        viewModel.onContactInputChanged(value)
    }
}
