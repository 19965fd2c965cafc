/*
 * Opens a confirmation dialog for stopping an ad's promotion and handles failures of that step.
 * showStopPromotionDialog shows progress, fetches the campaign posting limit for the ad, exits via
 * the router, then opens a non-cancelable yes/no alert. handleStopPromotionError exits via the
 * router, reports the error, and toasts API error messages.
 */
package classifieds.yalla.features.ad.page.my.edit

import campaign.isPostingLimitReached
import classifieds.yalla.features.payment.ppv.model.PostingLimitVm
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import app.resources2.DrawableIds
import app.resources4.StringResources

internal suspend fun AdEditPresenter.showStopPromotionDialog() {
    showProgressDialog()
    val limitVm: PostingLimitVm? = campaignOperations.getCampaignLimitAd(bundle.ad.id)
    // Exit runs only after the suspend fetch returns; if the fetch throws, this line is skipped
    // and the error handler's own exit runs instead.
    router.exit()
    router.navigateToScreen(
        AlertDialogScreen(
            AlertDialogBundle(
                403, title = resStorage.getString(StringResources.ppv_ad_stop_promotion_dialog_title),
                message = if (isPostingLimitReached(limitVm)) resStorage.getString(StringResources.ppv__you_have_reached_the_limit_free_active_ads) else null,
                iconResId = DrawableIds.ic_warning,
                noButtonTitle = resStorage.getString(StringResources.all_dialog_no),
                yesButtonTitle = resStorage.getString(StringResources.all_dialog_yes),
                isCancelable = false
            )
        )
    )
}

internal suspend fun AdEditPresenter.handleStopPromotionError(e: Throwable) {
    router.exit()
    RxErrorReporter.report(e, RxCrimeScene.create())
    if (e is BaseApiException) {
        // The elvis return leaves without a toast when the API exception carries no message.
        toaster.show(e.message ?: return)
    }
}
