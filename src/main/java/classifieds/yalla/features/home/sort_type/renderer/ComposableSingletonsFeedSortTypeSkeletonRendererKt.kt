/*
 * Holds a composable that shows the sort type placeholder inside the app theme, for reuse wherever
 * that placeholder is needed.
 */
package classifieds.yalla.features.home.sort_type.renderer

import androidx.compose.runtime.Composable
import classifieds.yalla.features.home.sort_type.SortTypeSkeleton
import classifieds.yalla.shared.compose.theme.AppTheme

object ComposableSingletonsFeedSortTypeSkeletonRendererKt {

    /** Sort type placeholder wrapped in the app theme. */
    val themedSkeleton: @Composable () -> Unit = {
        AppTheme {
            SortTypeSkeleton()
        }
    }
}
