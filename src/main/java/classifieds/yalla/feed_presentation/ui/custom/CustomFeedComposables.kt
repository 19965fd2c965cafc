/*
 * Supplies three fixed pieces of the custom feed screen: a title text, a back arrow icon and a
 * loading placeholder tile. CustomFeedController passes them as slot lambdas to its top bar, its
 * back button and its pagination container.
 */
package classifieds.yalla.feed_presentation.ui.custom

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringIds
import ads_presentation.widget.AdTilePlaceholder

/**
 * The custom feed screen's fixed slot contents, held as vals so every recomposition gets the same
 * lambda instances.
 */
internal object CustomFeedComposables {
    /**
     * stringResource reads the string during composition, so the title follows the current locale.
     */
    val recommendedLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringIds.ad_page_recommended), style = AppTheme.typography.body)
    }

    /**
     * The null contentDescription gives the icon no spoken label.
     */
    val backArrowLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableIds.ic_arrow_back), contentDescription = null)
    }

    val placeholderLambda: @Composable () -> Unit = {
        AdTilePlaceholder()
    }
}
