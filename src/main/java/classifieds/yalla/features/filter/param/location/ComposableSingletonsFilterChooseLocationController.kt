/*
 * Holds three shared composable lambdas, a title, a back arrow and an apply label, each resolving
 * its resource only when composed.
 */
package classifieds.yalla.features.filter.param.location

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.AppTheme
import androidx.compose.ui.res.painterResource
import com.lalafo.R.string as AppStrings
import com.lalafo.R.drawable as DrawableIds
import androidx.compose.ui.res.stringResource

object ComposableSingletonsFilterChooseLocationControllerKt {
    /**
     * Only the title uses the theme's title style, while the apply text keeps the default style.
     */
    var titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.filter),
            style = AppTheme.typography.title
        )
    }
    /**
     * A null contentDescription leaves the arrow without accessibility text.
     */
    var backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_back_arrow),
            contentDescription = null
        )
    }
    /**
     * Because this is a var, any caller may replace the lambda at runtime.
     */
    var applyText: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.all_apply)
        )
    }
}
