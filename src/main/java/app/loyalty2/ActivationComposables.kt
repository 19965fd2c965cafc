package app.loyalty2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * The two composable lambdas of the activation screen's top bar, created once and shared.
 */
object ActivationComposables {

    /** The activation title on one line, ellipsized, in the theme's title style. */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.ppv_ad_activation),
            modifier = Modifier.padding(end = Spacing.horizontal),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.titleStyle
        )
    }

    /** The thin back arrow, with no content description. */
    val backIconLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableIds.ic_back_arrow_thin), contentDescription = null)
    }
}
