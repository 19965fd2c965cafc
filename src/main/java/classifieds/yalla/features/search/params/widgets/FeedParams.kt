/*
 * Draws one filter chip for each filter parameter model. FeedParamWidgetFactory checks the runtime
 * subtype of the model and picks which of its fields becomes the chip text. It then passes that
 * text, the filter's name as placeholder text and the model's hasSelectedValue() result to
 * FeedParam, which wraps ChipsGreenOutlinedButton. A FeedParamPlaceholderVM gets a fixed-size
 * shimmer box from FeedParamPlaceHolder instead. Clicks are passed back to the caller along with
 * the model that was touched, and nothing here keeps any state.
 */
package classifieds.yalla.features.search.params.widgets

import classifieds.yalla.presentation_base.model.FilterParamModel
import com.lalafo.R.color as ColorIds
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import classifieds.yalla.design_system.design.compose.shimmerAnimationSpec
import classifieds.yalla.features.search.params.models.FeedParamPlaceholderVM
import classifieds.yalla.filter_presentation.model.FilterCategoryParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownFromToParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterFromToInputParamModel
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterPriceParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.shared.compose.widgets.ChipsGreenOutlinedButton

/**
 * Both the chip's long click and its clear action call onLongClick, so clearing a chip and
 * long-pressing it reach the same handler. isLoading is always false here, so the button is never
 * put in its loading state by this code.
 */
@Composable
fun FeedParam(
    modifier: Modifier,
    text: String?,
    placeholderText: String = "",
    selected: Boolean,
    onItemClick: () -> Unit,
    onLongClick: () -> Unit,
    fillMaxWidth: Boolean = false
) {

    // Unless stretched, a chip takes at most half of the screen width
    val buttonModifier = if (fillMaxWidth) {
        // Only category chips set fillMaxWidth to true and take this branch. They fill whatever
        // width the caller's modifier and parent allow, with no half-screen cap.
        modifier.fillMaxWidth()
    } else {
        // The cap comes from the current configuration's screen width in dp. For example, on a 360
        // dp wide screen a chip can be at most 180 dp wide; on 411 dp it is 205.5 dp.
        modifier.widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.5f).dp)
    }

    ChipsGreenOutlinedButton(
        modifier = buttonModifier,
        onClick = onItemClick,
        onLongClick = onLongClick,
        onClearClick = onLongClick,
        text = text,
        placeholderText = placeholderText,
        isLoading = false,
        selected = selected,
        textStyle = MaterialTheme.typography.h2,
    )
}

/**
 * Always visible at a fixed 36 by 144 dp size, so a loading row keeps a steady layout. Its base
 * and highlight colours come from resources, and its shape comes from the theme's large shape.
 */
@Composable
fun FeedParamPlaceHolder(modifier: Modifier = Modifier) {

    Box(
        modifier
            .height(36.dp)
            .width(144.dp)
            .placeholder(
                visible = true,
                color = colorResource(ColorIds.shimmer_item),
                shape = MaterialTheme.shapes.large,
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = colorResource(ColorIds.shimmer_reflection),
                    animationSpec = shimmerAnimationSpec
                )
            )
    )

}

/**
 * Each branch wraps the click callbacks in lambdas that capture item. The caller's handlers
 * therefore receive the same model instance this chip was built from.
 */
@Composable
fun FeedParamWidgetFactory(
    modifier: Modifier = Modifier,
    item: FilterParamModel,
    onItemClick: (FilterParamModel) -> Unit,
    onItemLongClick: (FilterParamModel) -> Unit
) {
    // Used as a statement without an else branch, so any other FilterParamModel subtype draws
    // nothing here.
    when (item) {
        is FilterFromToInputParamModel -> {
            // From-to input and price models both read valueForUI for the chip text.
            FeedParam(
                modifier = modifier,
                text = item.valueForUI,
                placeholderText = item.name,
                selected = item.hasSelectedValue(),
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FilterPriceParamModel -> {
            FeedParam(
                modifier = modifier,
                text = item.valueForUI,
                placeholderText = item.name,
                selected = item.hasSelectedValue(),
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FilterDropdownFromToParamModel -> {
            // This type exposes its display text as valueToUi, unlike the other range models.
            FeedParam(
                modifier = modifier,
                text = item.valueToUi,
                placeholderText = item.name,
                selected = item.hasSelectedValue(),
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FilterLocationParamModel -> {
            // The text is the location's name, not a formatted value.
            FeedParam(
                modifier = modifier,
                text = item.locationName,
                placeholderText = item.name,
                selected = item.hasSelectedValue(),
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FilterSortByParamModel -> {
            // The text is null when nothing is selected, because of the safe call on
            // selectedValue.
            FeedParam(
                modifier = modifier,
                text = item.selectedValue?.name,
                placeholderText = item.name,
                selected = item.hasSelectedValue(),
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FilterDropdownSingleChoiceParamModel -> {
            // The single-choice chip shows the value of the chosen option, or null when there is
            // none.
            FeedParam(
                modifier = modifier,
                text = item.selectedValue?.value,
                placeholderText = item.name,
                selected = item.hasSelectedValue(),
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FilterDropdownMultiChoiceParamModel -> {
            FeedParam(
                modifier = modifier,
                text = item.valueForUi,
                placeholderText = item.name,
                selected = item.hasSelectedValue(),
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FilterCategoryParamModel -> {
            // This is the only branch that stretches its chip to full width.
            FeedParam(
                modifier = modifier,
                text = item.valueForUi,
                placeholderText = item.name,
                selected = item.hasSelectedValue(),
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) },
                fillMaxWidth = true
            )
        }

        is FeedParamPlaceholderVM -> {
            // The placeholder takes no click handlers, so tapping it reports nothing to the
            // caller.
            FeedParamPlaceHolder(modifier = modifier)
        }
    }
}
