/*
 * Holds three composable slot lambdas for a subscription info dialog as object-level values, so
 * each is built once and the same instance is reused on every recomposition. One draws a close
 * icon with no content description, and the other two draw themed button labels from string
 * resources.
 */
package classifieds.yalla.features.payment.ppv.controller.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import app.resources2.DrawableIds
import localization.StringResources
import com.lalafo.R.string as StringIds

internal object SubscriptionInfoDialogSingletons {

    val closeIconLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableIds.ic_close_steel), contentDescription = null)
    }

    /**
     * The RowScope receiver lets this fill a row-typed slot, and the end padding spaces the label
     * from whatever follows it in that row.
     */
    val backButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.string(StringIds.back),
            modifier = Modifier.padding(end = Spacing.small),
            color = AppTheme.colors.secondary.text,
            style = AppTheme.typography.button
        )
    }

    val paymentNextLambda: @Composable () -> Unit = {
        Text(
            text = StringResources.string(StringIds.payment_next),
            color = AppTheme.colors.primary.text,
            style = AppTheme.typography.button
        )
    }
}
