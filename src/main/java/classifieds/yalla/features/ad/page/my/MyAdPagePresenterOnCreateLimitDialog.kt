/*
 * Asks the user to confirm stopping a promotion. The ad's campaign limit is fetched first while a
 * progress dialog is shown. The warning about the free active ads limit is added only when
 * isPostingLimitReached is true; otherwise the dialog has no message.
 */
package classifieds.yalla.features.ad.page.my

import campaign.isPostingLimitReached
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import app.resources2.DrawableIds
import app.resources4.StringResources

internal suspend fun MyAdPagePresenter.showCampaignLimitDialog() {
    showProgressDialog()
    // If this call throws, the progress dialog is not closed here; handleCampaignLimitError closes
    // it.
    val limitAd = campaignOperations.getCampaignLimitAd(getAd().id)
    appRouter.closeProgressDialog()
    // requestCode tags this dialog's result, and isCancelable false means only the yes or no
    // button can close it.
    val dialog = AlertDialogBundle(
        requestCode = 403,
        iconResId = DrawableIds.ic_warning,
        title = resStorage.getString(StringResources.ppv_ad_stop_promotion_dialog_title),
        message = if (isPostingLimitReached(limitAd)) {
            resStorage.getString(StringResources.ppv__you_have_reached_the_limit_free_active_ads)
        } else null,
        yesButtonTitle = resStorage.getString(StringResources.all_dialog_yes),
        noButtonTitle = resStorage.getString(StringResources.all_dialog_no),
        isCancelable = false
    )
    appRouter.navigateTo(AlertDialogScreen(dialog))
}
