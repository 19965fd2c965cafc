/*
 * Keeps one shared back-arrow icon lambda for the top-up screen, and its null content description
 * leaves it unannounced by accessibility services.
 */
package classifieds.yalla.wallet.ui.controller.topup

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import drawables.DrawableIds
import androidx.compose.ui.res.painterResource as drawablePainter

object ComposableSingletons {
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = drawablePainter(DrawableIds.ic_arrow_back),
            contentDescription = null,
        )
    }
}
