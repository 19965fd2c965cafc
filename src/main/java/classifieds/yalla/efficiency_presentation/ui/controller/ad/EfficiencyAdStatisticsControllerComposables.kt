/*
 * Holds ready-made composable lambdas for the ad statistics screen, so callers can pass icons and
 * a label as slot content without building them inline. Because they live in an object, the same
 * lambda instances are reused across recompositions.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.drawable as CommonDrawables
import com.lalafo.R.drawable as EfficiencyDrawables
import com.lalafo.R.string as StringIds

internal object EfficiencyAdStatisticsControllerComposables {

    /**
     * With a null contentDescription the icon is treated as decorative by accessibility services,
     * and with no tint given it takes the surrounding content colour.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(CommonDrawables.ic_back_arrow),
            contentDescription = null
        )
    }

    /**
     * The tint is read from AppTheme each time the lambda composes, so it follows whichever theme
     * encloses the call.
     */
    val infoIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(EfficiencyDrawables.ic_info_view),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary
        )
    }

    /**
     * No style or colour is set, so the label inherits the surrounding text style.
     */
    val impressionsText: @Composable () -> Unit = {
        Text(
            text = stringResource(
                StringIds.payment_increase_impressions
            )
        )
    }
}
