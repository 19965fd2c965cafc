/*
 * Supplies a themed text label and a close image as composable lambdas, each a @JvmField static
 * field so that every caller shares one instance.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.failure

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.string as StringIds
import stringresources.StringResources
import drawables.DrawableIds

object BonusSupplierFailureControllerKt {

    /**
     * Color and style are read from AppTheme during composition, so the label follows the active
     * theme.
     */
    @JvmField
    val donateItemsText: @Composable () -> Unit = {
        Text(
            text = StringResources.stringResource(
                id = StringIds.freedom__donate_items
            ),
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.button
        )
    }

    /**
     * Image draws the drawable without tint, and a null contentDescription keeps it silent to
     * accessibility services.
     */
    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(
                id = DrawableIds.ic_close_steel
            ),
            contentDescription = null
        )
    }
}
