/*
 * Turns the page's effects into screen changes through the injected AppRouter and into toasts
 * through Toaster. Each method wraps its arguments in the bundle its target screen takes and makes
 * a single call, and the class holds no state of its own. A progress dialog is opened with
 * navigateTo and later closed with router.closeDialog, so the two calls are meant to be paired.
 * Only onOpenPostingClick suspends, so it must be called from a coroutine.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.home.banners.web.InternalWebBundle
import classifieds.yalla.features.home.banners.web.InternalWebScreen
import classifieds.yalla.features.location.show.ShowLocationBundle
import classifieds.yalla.features.location.show.ShowLocationScreen
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import toast.Toaster
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.BaseNavigator
import classifieds.yalla.shared.navigation.Extra
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import javax.inject.Inject

class ComposeAdPageNavigator @Inject constructor(
    private val router: AppRouter,
    private val toaster: Toaster
) : BaseNavigator() {

    fun dismissProgressDialog() {
        router.closeDialog()
    }

    /**
     * Overrides the BaseNavigator back action so that it leaves through router.exit.
     */
    override fun goBack() {
        router.exit()
    }

    fun onAdRejectedLinkClick(url: String) {
        router.navigateTo(InternalWebScreen(InternalWebBundle(url)))
    }

    fun onMapClick(title: String, lat: Double, lng: Double) {
        router.navigateTo(ShowLocationScreen(ShowLocationBundle(title, lat, lng)))
    }

    /**
     * Suspends because router.openPosting does. Both flags are forwarded as given.
     */
    suspend fun onOpenPostingClick(sendAnalytics: Boolean, fromScreen: String) {
        router.openPosting(sendAnalytics, fromScreen)
    }

    /**
     * Only the ad's userId reaches the seller profile, and the rest of the AdModel is ignored.
     */
    fun onUserInfoClick(ad: AdModel) {
        router.navigateTo(SellerProfileScreen(SellerProfileBundle(userId = ad.userId)))
    }

    fun showDeleteDialog(
        extra: Extra,
        requestCodes: Int,
        showCloseButton: Boolean,
        iconResId: Int,
        title: String,
        message: String,
        noButtonTitle: String,
        yesButtonTitle: String
    ) {
        // Named arguments let the bundle take the fields in a different order from this method's
        // parameters. Renaming a parameter here therefore cannot silently swap two strings.
        router.navigateTo(AlertDialogScreen(
                AlertDialogBundle(
                    requestCodes = requestCodes,
                    extra = extra,
                    title = title,
                    message = message,
                    iconResId = iconResId,
                    yesButtonTitle = yesButtonTitle,
                    noButtonTitle = noButtonTitle,
                    showCloseBtn = showCloseButton
                )
        ))
    }

    /**
     * A null message is forwarded to toaster.showError as null.
     */
    fun showErrorMessage(message: String?) {
        toaster.showError(message)
    }

    fun showMessage(message: String) {
        toaster.showMessage(message)
    }

    /**
     * Both arguments are passed to ProgressDialogBundle by position, so their order must match
     * that constructor.
     */
    fun showProgressDialog(message: Int, isCancelable: Boolean) {
        router.navigateTo(ProgressDialogScreen(ProgressDialogBundle(message, isCancelable)))
    }
}
