/*
 * Holds two composable lambdas as fields of one object, so each is built once and every reference
 * gets that same instance: a title in the theme's title style showing the filter string, and a
 * close icon.
 */
package classifieds.yalla.features.filter2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

internal object ComposableSingletonsFilterControllerV2 {
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.filter),
            style = AppTheme.typography.title
        )
    }
    /**
     * A null content description means accessibility services treat this icon as decorative.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.ic_close),
            contentDescription = null
        )
    }
}
