/*
 * Keeps fixed composable lambdas for the top categories list: an untinted, unpadded placeholder
 * image for Glide's loading and failure states, a sample column of two TopCategoryItem rows, and a
 * private SurfaceLayout wrapper around that column. Placing them in an object means each lambda is
 * created once.
 */
package categories2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import com.skydoves.landscapist.glide.GlideImageState
import app.resources2.ColorIds
import app.resources2.DrawableIds

// Composable lambdas shared by the top categories widget and its preview.
internal object TopCategoriesSingletons {
    val emptyImageComposable: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        Image(
            painter = painterResource(DrawableIds.temp_category_empty_state),
            contentDescription = null,
            alignment = Alignment.Center
        )
    }

    /**
     * Draws the same Image as emptyImageComposable and exists separately only because its receiver
     * state type is Failure instead of Loading, so edits to one need mirroring in the other.
     */
    val emptyImageComposableAlt: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        Image(
            painter = painterResource(DrawableIds.temp_category_empty_state),
            contentDescription = null,
            alignment = Alignment.Center
        )
    }

    /**
     * The first row passes isFirst and isLast both true with a null image, and the second passes
     * both false with the business profiles drawable. Title, count and colorIndex are shared, so
     * only the edge flags and the image vary.
     */
    val businessColumnComposable: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopCategoryItem(
                title = "Businesses on Shopnest",
                count = "123",
                colorIndex = ColorIds.themed_category_5_color,
                isFirst = true,
                onClick = {},
                image = {
                    null
                },
                isLast = true
            )
            // Second
            TopCategoryItem(
                title = "Businesses on Shopnest",
                count = "123",
                colorIndex = ColorIds.themed_category_5_color,
                isFirst = false,
                onClick = {},
                image = {
                    DrawableIds.temp_category_business_profiles
                },
                isLast = false
            )
        }
    }

    /**
     * Wraps businessColumnComposable in SurfaceLayout and, being private, is usable only within
     * this object.
     */
    private val surfaceComposable: @Composable () -> Unit = {
        SurfaceLayout(
            content = businessColumnComposable
        )
    }
}
