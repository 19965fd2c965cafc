/*
 * Stores composable lambdas as properties of nested objects: placeholder images for Glide's
 * loading and failure states, and sample category lists wrapped in a themed Surface. Each surface
 * lambda passes a stored row lambda as its content, so the preview is built by nesting one stored
 * lambda inside another. In each group, the Loading and Failure handlers draw the same drawable.
 * The child variants also add vertical padding and a tint from AppTheme, so they must run inside a
 * composition where that theme is provided. Object properties are initialized once, so every
 * lambda instance is shared across recompositions.
 */
package classifieds.yalla.categories_presentation.ui.widget

import androidx.compose.foundation.Image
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
import classifieds.yalla.design_system.design.compose.Surface
import com.skydoves.landscapist.glide.GlideImageState
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

object ComposableSingletons {

    object TopCategoriesKt {
        /**
         * The Loading state argument is ignored. The image is decorative because its content
         * description is null, and it is centred within its own bounds.
         */
        val topEmptyImageLoaded: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
            Image(
                painter = painterResource(DrawableIds.temp_category_empty_state),
                contentDescription = null,
                alignment = Alignment.Center
            )
            Unit
        }

        /**
         * This draws exactly what the loading slot draws, so a failed load looks the same as one
         * still in progress.
         */
        val topEmptyImageFailed: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
            Image(
                painter = painterResource(DrawableIds.temp_category_empty_state),
                contentDescription = null,
                alignment = Alignment.Center
            )
            Unit
        }

        // Preview content: one item without an image and one with a drawable image
        val topCategoryRow: @Composable () -> Unit = {
            Column {
                TopCategory(
                    "Businesses on Example Market", "123",
                    {
                        // This image-model lambda yields no drawable id.
                        null
                    },
                    ColorIds.themed_category_5_color,
                    isSelected = true,
                    showCount = true,
                    onClick = {}
                )
                TopCategory(
                    "Businesses on Example Market", "123",
                    {
                        // Here the image-model lambda yields a drawable id instead of null.
                        DrawableIds.temp_category_business_profiles
                    },
                    ColorIds.themed_category_5_color,
                    isSelected = false,
                    showCount = false,
                    onClick = {}
                )
            }
        }

        /**
         * The topCategoryRow property is read only when this lambda is invoked, not when the
         * property is initialized.
         */
        val topCategorySurface: @Composable () -> Unit = {
            Surface(content = topCategoryRow)
        }
    }

    object ChildCategoryKt {
        /**
         * The tint is read from AppTheme.colors each time this lambda composes, so it follows the
         * current theme's icon color.
         */
        val childEmptyImageLoaded: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
            val padding = Modifier.padding(vertical = Spacing.medium)
            Image(
                painter = painterResource(DrawableIds.temp_category_empty_state),
                contentDescription = null,
                modifier = padding,
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
            )
            Unit
        }

        /**
         * This repeats the loading placeholder, with the same padding and tint, for the failure
         * state.
         */
        val childEmptyImageFailed: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
            val padding = Modifier.padding(vertical = Spacing.medium)
            Image(
                painter = painterResource(DrawableIds.temp_category_empty_state),
                contentDescription = null,
                modifier = padding,
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
            )
            Unit
        }

        // Preview content: one item with a drawable image and one without
        val childCategoryRow: @Composable () -> Unit = {
            Column {
                // isLast is false here and true in the next call, and the unnamed boolean
                // arguments are also flipped, so the two items cover both values.
                ChildCategory(
                    "Transport",
                    true,
                    "123",
                    true,
                    isLast = false,
                    imageModel = {
                        DrawableIds.temp_category_empty_state
                    },
                    onClick = {}
                )
                // This item passes a null image model while the first passes a drawable id.
                ChildCategory(
                    "Transport",
                    false,
                    "123",
                    false,
                    isLast = true,
                    imageModel = {
                        null
                    },
                    onClick = {}
                )
            }
        }

        /**
         * This reads childCategoryRow when invoked, just as topCategorySurface reads its own row.
         */
        val childCategorySurface: @Composable () -> Unit = {
            Surface(content = childCategoryRow)
        }
    }
}
