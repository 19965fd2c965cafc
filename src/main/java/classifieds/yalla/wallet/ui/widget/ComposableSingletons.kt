/*
 * Gathers reusable slot lambdas for the wallet widgets, namely two text labels, a consumption icon
 * and an empty image-component block, each created once when the object initializes and shared
 * across callers.
 */
package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppDimens
import com.skydoves.landscapist.components.ImagePluginComponent
import drawables.DrawableIds
import localization.localizedString
import androidx.compose.ui.res.painterResource as drawablePainter
import com.lalafo.R.string as StringIds

internal object ComposableSingletons {
    val bonusTransferText: @Composable () -> Unit = {
        Text(text = localizedString(StringIds.loyalty_bonus_transfer))
    }
    /**
     * The size is fixed to the theme's icon dimension rather than the drawable's intrinsic size,
     * and the null description keeps the icon decorative.
     */
    val consumptionIcon: @Composable () -> Unit = {
        Icon(
            painter = drawablePainter(DrawableIds.ic_consumption),
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
        )
    }

    // Image component without any plugins.
    val emptyImageComponent: @Composable ImagePluginComponent.() -> Unit = {}

    /**
     * Uses the default text style with no modifier, so the caller's slot decides layout and
     * appearance.
     */
    val proceedToSettingsText: @Composable () -> Unit = {
        Text(text = localizedString(StringIds.proceed_to_settings))
    }
}
