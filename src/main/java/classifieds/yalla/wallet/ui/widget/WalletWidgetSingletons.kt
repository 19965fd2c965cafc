/*
 * Holds composable lambdas that are created once and shared as stable references by the wallet
 * widgets, such as the transfer button label and icon used by AnimatedRowContent. Keeping them as
 * object fields means recomposition does not build new lambda instances.
 */
package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.SizeTokens
import com.skydoves.landscapist.components.ImagePluginComponent
import app.resources2.DrawableIds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringResources

internal object WalletWidgetSingletons {
    @JvmField
    val loyaltyBonusTransferLabel: @Composable () -> Unit = {
        Text(stringResource(StringResources.loyalty_bonus_transfer))
    }

    @JvmField
    val consumptionIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_consumption),
            contentDescription = null,
            modifier = Modifier
                .size(SizeTokens.size16),
        )
    }

    /**
     * A no-op image plugin component for callers that need to draw nothing.
     */
    @JvmField
    val emptyImageComponent: @Composable ImagePluginComponent.() -> Unit = {}

    @JvmField
    val proceedToSettingsLabel: @Composable () -> Unit = {
        Text(stringResource(StringResources.proceed_to_settings))
    }
}
