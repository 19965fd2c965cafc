/*
 * Provides two reusable composable lambdas for the top categories limit screen: a one-line title
 * about available free ad limits and a thin back-arrow icon. Both resolve their strings, drawables
 * and theme values at composition, so they follow the current locale and AppTheme.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R
import androidx.compose.ui.res.stringResource

/**
 * Each val is built once with the object, so every composable that refers to it gets the same
 * lambda.
 */
internal object `ComposableSingletons$ProfileTopCategoriesLimitControllerKt` {

    /**
     * Capped at one line: a long localized title is shortened by TextOverflow.Ellipsis rather than
     * wrapping, and the end padding keeps Spacing.medium clear after it.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            modifier = Modifier.padding(end = Spacing.medium),
            text = stringResource(com.lalafo.R.string.profile__available_free_ad_limits),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.titleMedium
        )
    }

    /**
     * A null contentDescription leaves the back arrow without a spoken label of its own.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_arrow_thin),
            contentDescription = null
        )
    }
}
