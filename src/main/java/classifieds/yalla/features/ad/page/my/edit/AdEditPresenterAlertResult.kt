/*
 * Handles the cell chosen in an alert list dialog: stopping the promotion or changing the
 * promotion budget; any other cell id is ignored.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import com.lalafo.R.id as ActionIds

internal suspend fun AdEditPresenter.onAlertListResult(result: AlertListDialogResult) {
    when {
        // Tracking runs before the dialog is loaded, so it is recorded even if that step fails;
        // failures inside the first block are passed to handleStopPromotionError.
        result.selectedCell.id == ActionIds.action_stop_promotion -> {
            ppvAnalytics.trackStopPromotion(ad.optFields())
            exceptionsHandler(
                {
                    showStopPromotionDialog()
                },
                {
                    handleStopPromotionError(it)
                }
            )
        }
        result.selectedCell.id == ActionIds.action_change_promotion_budget -> {
            // The flow id depends only on whether the ad's business model is marked as business; a
            // null businessModel takes the 300_028 branch.
            val factor = if (bundle.ad.businessModel?.isBusiness == true) 300_029 else 300_028

            onStartAdViewCampaign(
                flowId = factor,
                isUpdateProfile = true
            )
        }
    }
}
