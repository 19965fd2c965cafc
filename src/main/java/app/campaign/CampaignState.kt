/*
 * Holds a campaign screen's state: display params, toolbar title and its visibility, the submit
 * button's payment result, an optional view model, and flags for the bottom panel and
 * push-callback buttons.
 */
package app.campaign

import campaign.CampaignBuilderVm
import classifieds.yalla.features.payment.ppv.controller.campaign.PaymentResult

data class CampaignState(
        val params: MutableList<Any> = mutableListOf(),
        val isToolbarTitleVisible : Boolean = true,
        val title: String? = null,
        val submitButtonAction: PaymentResult = PaymentResult.Idle,
        val showBottomPanel: Boolean = true,
        val vm: CampaignBuilderVm? = null,
        val showPushCallbackButton: Boolean = false,
        val showPushCallbackTooltipButton: Boolean = false
)
