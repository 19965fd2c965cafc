/*
 * Supplies the wallet screen's title, back arrow and replenish label as composable lambdas built
 * once in an internal object, visible only inside this module and reused as the same instance by
 * every caller.
 */
package classifieds.yalla.wallet.ui.controller.wallet

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.AppTheme
import drawables.DrawableIds
import localization.localizedString
import androidx.compose.ui.res.painterResource as drawablePainter
import com.lalafo.R.string as StringIds

internal object ComposableSingletons {
    val titleText: @Composable () -> Unit = {
        Text(
            text = localizedString(StringIds.all_wallet),
            style = AppTheme.typography.title,
        )
    }
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = drawablePainter(DrawableIds.ic_arrow_back),
            contentDescription = null,
        )
    }
    /**
     * Uses the default text style, unlike the title, which takes the theme's title typography.
     */
    val replenishText: @Composable () -> Unit = {
        Text(text = localizedString(StringIds.wallet_replenish))
    }
}
