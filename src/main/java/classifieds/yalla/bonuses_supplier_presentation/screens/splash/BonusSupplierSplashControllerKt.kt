/*
 * Supplies a text label and a close icon as composable lambdas, held in @JvmField static fields
 * for reuse as slot content.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.splash

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R.string as StringIds
import stringresources.StringResources
import drawables.DrawableIds

object BonusSupplierSplashControllerKt {

    /**
     * No color or style is passed, so Text falls back to LocalTextStyle and the enclosing content
     * color.
     */
    @JvmField
    val submitRequestText: @Composable () -> Unit = {
        Text(
            text = StringResources.stringResource(
                id = StringIds.bonuses_supplier_splash_submit_request
            )
        )
    }

    /**
     * Unlike Image, Icon tints the drawable with the current content color, and a null
     * contentDescription marks it as decorative.
     */
    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = DrawableIds.ic_close_steel
            ),
            contentDescription = null
        )
    }
}
