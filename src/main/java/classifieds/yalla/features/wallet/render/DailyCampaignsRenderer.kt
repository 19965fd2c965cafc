/*
 * Shows the wallet's daily campaigns entry as Compose UI inside a ComposeView, so a renderer-based
 * list can host it. inflate creates and keeps the ComposeView, render replaces its content from
 * the current DailyCampaigns item, and a click goes to the delegate's onDailyCampaignClick.
 */
package classifieds.yalla.features.wallet.render

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.wallet.WalletContract
import classifieds.yalla.features.wallet.auto_topup.widgets.activeDailyPromosUI
import app.renderer.BaseRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import model.WalletSummary

class DailyCampaignsRenderer(val delegate: WalletContract) : BaseRenderer<WalletSummary.DailyCampaigns>() {

    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        composeView = ComposeView(parent.context)
        return composeView
    }

    override fun render() {
        composeView.setContent {
            AppTheme {
                with(content){
                // A null price() is shown as an empty amount string rather than hiding the amount.
                activeDailyPromosUI(
                    title = title(),
                    amount = price()?.formattedPriceWithCurrency ?: ""
                ) { delegate.onDailyCampaignClick() }
            }
            }
        }
    }


}
