/*
 * Shows a loyalty level inside a ComposeView created in inflate. Each render replaces the
 * composition with a themed scaffold. The scaffold holds a heading and a LevelCardUI for the bound
 * LoyaltyLevelModel. Card taps go to the LoyaltyLevelListener, and the info, cashback-info and
 * limits taps all share onClubInfoClick. The level-shown report is keyed on the level id, so
 * recomposing the same level does not repeat it.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseRenderer
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.wallet.loyalty.widgets.LevelCardUI
import localization.localizedString
import loyalty2.LoyaltyLevelModel
import com.lalafo.R.string as Strings

class LoyaltyLevelRenderer(
    private val listener: LoyaltyLevelListener
) : BaseRenderer<Any>() {

    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        composeView = ComposeView(parent.context)
        return composeView
    }

    /**
     * setContent runs on every render, so rebinding this renderer to another item rebuilds the
     * whole composition from the new content.
     */
    override fun render() {
        composeView.setContent { AppScaffold { renderContent() } }
    }

    @Composable
    private fun renderContent() {
        val level = content as LoyaltyLevelModel

        // The shown effect and the upgrade click read content when they run rather than the
        // captured level. They pass whatever model the renderer holds at that moment.
        Column(
            modifier = Modifier.padding(
                start = Spacing.startPadding(),
                top = Spacing.defaultPadding(),
                end = Spacing.defaultPadding(),
                bottom = Spacing.defaultPadding()
            ),
            verticalArrangement = Arrangement.Top
        ) {
            // Reported once per level id
            LaunchedEffect(level.id) { listener.onLevelShown(content as LoyaltyLevelModel) }

            Text(
                text = localizedString(Strings.loyalty_increase_limit),
                modifier = Modifier.padding(bottom = Spacing.defaultPadding()),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body
            )

            // The card has no renew or cancel buttons: its benefit tiles open the club info.
            LevelCardUI(
                modifier = Modifier.fillMaxWidth(),
                vm = level,
                onClick = { listener.onUpgradeClick(content as LoyaltyLevelModel) },
                onInfoClick = listener::onClubInfoClick,
                onCashbackInfoClick = listener::onClubInfoClick,
                onLimitsClick = listener::onClubInfoClick,
                onSpendingClick = listener::spendingInfoClick
            )
        }
    }

    /**
     * Implemented by the host screen. onClubInfoClick and spendingInfoClick take no item, so these
     * calls do not identify which level was tapped.
     */
    interface LoyaltyLevelListener {
        fun onUpgradeClick(item: LoyaltyLevelModel)
        fun onRenewClick(item: LoyaltyLevelModel)
        fun onCancelClick(item: LoyaltyLevelModel)
        fun onClubInfoClick()
        fun spendingInfoClick()
        fun onLevelShown(item: LoyaltyLevelModel)
    }
}
