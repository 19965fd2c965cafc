/*
 * Holds two reusable composable lambdas for the auto-refill info screen: a close icon and a text
 * button label.
 */
package classifieds.yalla.wallet.ui.controller.autorefill.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import app.resources2.DrawableIds
import androidx.compose.ui.res.stringResource as localizedString
import com.lalafo.R.string as StringResources

internal object WalletAutoRefillInfoComposables {

    /**
     * contentDescription is null, so accessibility services get no label for this icon.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_close_steel),
            contentDescription = null,
            tint = Color.b.f()
        )
    }

    /**
     * The RowScope receiver lets this be passed as the content slot of a row-based composable such
     * as a text button. The end padding adds space after the label inside that row.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = localizedString(StringResources.back),
            modifier = Modifier.padding(end = Spacing.endPadding()),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body
        )
    }
}
