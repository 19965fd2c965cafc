/*
 * Supplies shared composable lambdas for the category feed: a shimmer shown while a Glide image
 * loads, a shimmer placeholder for staggered-grid items, and the content of an outlined
 * "categories / see all" button. Each lambda is held in a `val` of a Kotlin `object`, so callers
 * always receive the same instance instead of allocating a new lambda on every recomposition.
 */
package classifieds.yalla.categories_presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import app.shimmer.ShimmerEffect
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.ui.res.stringResource as localizedString
import app.resources2.DrawableIds
import com.lalafo.R.string as StringIds

object CategoryFeedSingletons {

    /**
     * Ignores the loading state it receives and always draws a full-width shimmer. It is typed
     * with a `BoxScope` receiver so it can be passed directly as an image's loading slot.
     */
    val glideImageContent: @Composable BoxScope.(state: GlideImageState.Loading) -> Unit = {
        ShimmerEffect(modifier = Modifier.fillMaxWidth())
    }

    /**
     * Draws a fixed 75×52 dp shimmer clipped to the theme's medium shape. The item index is not
     * used, so every placeholder cell looks the same.
     */
    val itemPlaceholderContent: @Composable LazyStaggeredGridItemScope.(index: Int) -> Unit = {
        ShimmerEffect(
            modifier = Modifier
                .clip(AppTheme.shapes.medium)
                .size(75.dp, 52.dp)
        )
    }

    /**
     * Arranged as a row: the title's `weight(1f)` takes all free width, which pushes the "see all"
     * caption and the 14 dp arrow to the end. The caption and the arrow share the accent color.
     */
    val outlinedButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            localizedString(StringIds.categories),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title
        )
        Text(
            localizedString(StringIds.ppv__see_all),
            modifier = Modifier.padding(end = Spacing.medium),
            color = AppTheme.colors.text.accent,
            style = AppTheme.typography.caption
        )
        Icon(
            painter = painterResource(
                DrawableIds.ic_arrow_next
            ),
            contentDescription = "",
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.text.accent,
        )
    }

}
