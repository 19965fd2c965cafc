/*
 * Keeps fixed composable lambdas for the child category list in one object, so each lambda
 * instance is created once and reused across compositions. Two of them draw the same tinted
 * placeholder image, one for Glide's loading state and one for its failure state. The other two
 * build a sample column of two ChildCategoryItem rows with hard-coded text and privately wrap that
 * column in SurfaceLayout. None of the members holds state, so they can be read in any order.
 */
package categories2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import com.skydoves.landscapist.glide.GlideImageState
import app.resources2.DrawableIds

// Composable lambdas shared by the child category widget and its preview.
internal object ChildCategorySingletons {
    /**
     * Same drawable and styling as emptyImageComposableAlt. Two values exist because the lambda
     * parameter types differ (GlideImageState.Loading here, GlideImageState.Failure there), so one lambda cannot fill both slots.
     * The tint is read from AppTheme during composition. A null contentDescription leaves the
     * image out of accessibility.
     */
    val emptyImageComposable: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        Image(
            painter = painterResource(DrawableIds.temp_category_empty_state),
            contentDescription = null,
            modifier = Modifier.padding(vertical = Spacing.imageVerticalPadding),
            alignment = Alignment.Center,
            colorFilter = ColorFilter.tint(AppTheme.colors.secondary)
        )
    }

    /**
     * Builds exactly the same Image as emptyImageComposable, so any change to its drawable,
     * padding, alignment or tint has to be made in both lambdas or the loading and failure
     * placeholders will stop matching.
     */
    val emptyImageComposableAlt: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        Image(
            painter = painterResource(DrawableIds.temp_category_empty_state),
            contentDescription = null,
            modifier = Modifier.padding(vertical = Spacing.imageVerticalPadding),
            alignment = Alignment.Center,
            colorFilter = ColorFilter.tint(AppTheme.colors.secondary)
        )
    }

    /**
     * Lays out two rows from the top, aligned to the start edge. The rows differ only in isFirst,
     * isExpanded, isExpandVisible and whether the image lambda yields a drawable id or null, so
     * both row states appear one above the other.
     */
    val transportColumnComposable: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ChildCategoryItem(
                title = "Transport",
                isFirst = true,
                adsCount = "123",
                isExpanded = true,
                isExpandVisible = false,
                image = {
                    DrawableIds.temp_category_empty_state
                },
                onClick = {},
            )
            // Second
            ChildCategoryItem(
                title = "Transport",
                isFirst = false,
                adsCount = "123",
                isExpanded = false,
                isExpandVisible = true,
                image = {
                    null
                },
                onClick = {},
            )
        }
    }

    /**
     * Reads transportColumnComposable when it runs, and because it is private it can only be used
     * from inside this object.
     */
    private val surfaceComposable: @Composable () -> Unit = {
        SurfaceLayout(
            content = transportColumnComposable
        )
    }
}
