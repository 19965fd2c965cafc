/*
 * Turns feed items into category chips. `CategorySearchWidgetFactory` picks a rendering by the
 * item's runtime type. For clickable items it builds a click action that first notifies the
 * optional delegate and then calls the caller's callback. The chip data then goes to
 * `SearchCategory`, which applies the hide-count rule and fixed padding before handing off to
 * `ChipsHomeCategory`. Loading items get a fixed-size shimmer in place of a chip.
 */
package classifieds.yalla.categories_presentation.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import categories.model.CategoryLoadingItem
import categories.model.CategorySearchAllModel
import categories.model.CategorySearchModel
import categories.model.CategoryUnsupportedItem
import classifieds.yalla.categories_presentation.delegate.CategorySearchDelegate
import classifieds.yalla.categories_presentation.model.formatAdsCount
import classifieds.yalla.design_system.design.compose.Spacing
import app.shimmer.ShimmerEffect
import common.model.Identifiable
import app.resources2.DrawableIds

/**
 * The size is fixed at 56 dp high and 100 dp wide. Because the end padding comes after the width,
 * the 8 dp gap falls inside those 100 dp, which leaves 92 dp for the shimmer.
 */
@Composable
fun CategorySearchPlaceholder(modifier: Modifier = Modifier) {
    ShimmerEffect(
        modifier = modifier
            .height(56.dp)
            .width(100.dp)
            .padding(end = 8.dp)
    )
}

@Composable
fun CategorySearchWidgetFactory(
    modifier: Modifier = Modifier,
    item: Identifiable,
    onItemClick: (Identifiable) -> Unit = {},
    delegate: CategorySearchDelegate? = null
) {
    // Types other than these four fall through and render nothing. An unsupported item is
    // skipped as well.
    when (item) {
        is CategorySearchModel -> {
            // Keyed on delegate, item and callback, so the lambda is rebuilt only when one of them
            // changes. On click, the delegate is handed the item before `onItemClick` runs. With a
            // null delegate, only the callback fires.
            val clickAction = remember(delegate, item, onItemClick) {
                {
                    delegate?.setListener(item)
                    onItemClick(item)
                }
            }
            SearchCategory(
                modifier = modifier,
                name = item.name,
                adsCount = formatAdsCount(item.category.adsCount),
                image = item.category.image,
                isSelected = item.isSelected,
                hideAdsCount = item.hideAdsCount,
                onClick = clickAction
            )
        }

        is CategorySearchAllModel -> {
            // The "all categories" entry tells the delegate to `start()` rather than passing it
            // the item, and then forwards the same item to the callback.
            val clickAction = remember(delegate, onItemClick, item) {
                {
                    delegate?.start()
                    onItemClick(item)
                }
            }
            // Uses a fixed drawable instead of an image URL and is never shown as selected. Its
            // count text comes preformatted from the model.
            SearchCategory(
                modifier = modifier,
                name = item.name,
                adsCount = item.adsCountFormat,
                iconRes = DrawableIds.ic_all_categories_3,
                isSelected = false,
                hideAdsCount = item.hideAdsCounter,
                onClick = clickAction
            )
        }

        is CategoryUnsupportedItem -> Unit
        is CategoryLoadingItem -> CategorySearchPlaceholder(modifier = modifier)
    }
}

/**
 * Gives both item kinds one call shape. A chip can carry an image URL or a drawable resource; both
 * default to null.
 */
@Composable
private fun SearchCategory(
    modifier: Modifier = Modifier,
    name: String,
    adsCount: String?,
    image: String? = null,
    @DrawableRes iconRes: Int? = null,
    isSelected: Boolean,
    hideAdsCount: Boolean = false,
    onClick: () -> Unit
) {
    // When `hideAdsCount` is true, the count is replaced by null, whatever text was passed in. The
    // end padding uses the large spacing while the other three sides use the medium one.
    ChipsHomeCategory(
        modifier,
        name = name,
        adsCount = if (hideAdsCount) null else adsCount,
        imageUrl = image,
        iconRes = iconRes,
        onItemClick = onClick,
        selected = isSelected,
        contentPadding = PaddingValues(
            start = Spacing.medium,
            top = Spacing.medium,
            end = Spacing.large,
            bottom = Spacing.medium
        )
    )
}
