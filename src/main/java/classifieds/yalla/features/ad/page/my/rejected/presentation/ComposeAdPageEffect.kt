/*
 * One-shot events that the compose ad page emits for its navigator to act on. Each variant's
 * fields match the parameters of the method with the same name in ComposeAdPageNavigator, so
 * adding a variant needs a matching navigator method.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.navigation.Extra

sealed class ComposeAdPageEffect {

    data object DismissProgressDialog : ComposeAdPageEffect()

    data object GoBack : ComposeAdPageEffect()

    data class OnAdRejectedLinkClick(val url: String) : ComposeAdPageEffect()

    data class OnMapClick(val title: String, val lat: Double, val lng: Double) : ComposeAdPageEffect()

    data class OnOpenPostingClick(val sendAnalytics: Boolean, val fromScreen: String) : ComposeAdPageEffect()

    data class OnUserInfoClick(val ad: AdModel) : ComposeAdPageEffect()

    /**
     * Carries every argument of the navigator's showDeleteDialog, which packs them into an
     * AlertDialogBundle, where showCloseButton becomes showCloseBtn.
     */
    data class ShowDeleteDialog(
        val extra: Extra,
        val requestCodes: Int,
        val showCloseButton: Boolean,
        val iconResId: Int,
        val title: String,
        val message: String,
        val noButtonTitle: String,
        val yesButtonTitle: String
    ) : ComposeAdPageEffect()

    /**
     * The message may be null and is passed unchanged to the toaster's error display.
     */
    data class ShowErrorMessage(val message: String?) : ComposeAdPageEffect()

    data class ShowMessage(val message: String) : ComposeAdPageEffect()

    /**
     * Here message is an Int, not text, and goes straight into ProgressDialogBundle.
     */
    data class ShowProgressDialog(
        val message: Int,
        val isCancelable: Boolean
    ) : ComposeAdPageEffect()
}
