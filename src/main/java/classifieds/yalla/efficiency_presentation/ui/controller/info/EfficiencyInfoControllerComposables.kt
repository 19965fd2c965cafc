/*
 * Provides toolbar slot lambdas for the efficiency info screen as shared instances. The title is
 * styled explicitly from AppTheme instead of relying on inherited text style.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.info

import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.drawable as CommonDrawables
import com.lalafo.R.string as StringIds

internal object EfficiencyInfoControllerComposables {

    /**
     * This is a material3 Text, while the icons use material Icon, so style and colour are passed
     * explicitly from AppTheme.
     */
    val toolbarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(
                StringIds.ad_efficiency_info_toolbar_title
            ),
            style = AppTheme.typography.title,
            color = AppTheme.colors.text.primary
        )
    }

    /**
     * The null contentDescription leaves the arrow unannounced by accessibility services.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(CommonDrawables.ic_back_arrow),
            contentDescription = null
        )
    }
}
