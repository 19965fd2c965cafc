/*
 * Holds the settings screen's title and back-arrow slots as composable lambdas in an object, so
 * each lambda is built once and every caller gets the same instance.
 */
package classifieds.yalla.wallet.ui.controller.settings

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.AppTheme
import drawables.DrawableIds
import localization.localizedString
import androidx.compose.ui.res.painterResource as drawablePainter
import com.lalafo.R.string as StringIds

object ComposableSingletons {
    val titleText: @Composable () -> Unit = {
        Text(
            text = localizedString(StringIds.wallet_settings),
            style = AppTheme.typography.title,
        )
    }
    /**
     * A null content description marks the arrow as decorative, so accessibility services skip it.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = drawablePainter(DrawableIds.ic_arrow_back),
            contentDescription = null,
        )
    }
}
