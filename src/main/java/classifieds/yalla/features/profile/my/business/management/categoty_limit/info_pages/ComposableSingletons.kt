/*
 * Holds two fixed composable lambdas for the limit info pages: a close icon, and an "ok thanks"
 * text in the primary green button content colour. Each is one val, so every reference returns the
 * same lambda instance.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.info_pages

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R
import androidx.compose.ui.res.stringResource

internal object `ComposableSingletons$LimitInfoPagesControllerKt` {

    /**
     * With contentDescription null, the close icon carries no spoken label of its own.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_close), contentDescription = null)
    }

    val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = stringResource(com.lalafo.R.string.profile__ok_thanks),
            color = AppTheme.colors.button.green.primary.content,
            style = AppTheme.typography.bodyMedium
        )
    }
}
