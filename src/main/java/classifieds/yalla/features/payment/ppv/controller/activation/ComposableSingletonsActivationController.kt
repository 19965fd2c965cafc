/*
 * Defines two composable lambdas held in module-internal top-level values: a one-line activation
 * title and a back-arrow icon.
 */
package classifieds.yalla.features.payment.ppv.controller.activation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import drawables.DrawableIds
import com.lalafo.R.string as StringIds

/**
 * The title is capped at one line and ends with an ellipsis when too long, with large end padding
 * after it.
 */
internal val activationTitle = @Composable {
    Text(
        text = stringResource(id = StringIds.ppv_ad_activation),
        style = AppTheme.typography.title,
        modifier = Modifier.padding(end = Spacing.large),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * With a null contentDescription, accessibility services give the icon no spoken label.
 */
internal val backIcon = @Composable {
    Icon(
        painter = painterResource(id = DrawableIds.ic_back_arrow_thin),
        contentDescription = null
    )
}
