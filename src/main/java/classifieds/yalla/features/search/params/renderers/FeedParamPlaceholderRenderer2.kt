/*
 * Holds a composable lambda that draws the feed-parameter placeholder inside AppTheme so it takes
 * the app's styling.
 */
package classifieds.yalla.features.search.params.renderers

import androidx.compose.runtime.Composable
import classifieds.yalla.features.search.params.widgets.FeedParamPlaceHolder
import classifieds.yalla.shared.compose.theme.AppTheme

internal val placeholderWithTheme: @Composable () -> Unit = {
    AppTheme {
        FeedParamPlaceHolder()
    }
}
