/*
 * Renders search filter parameters as compact chips for a filter bar, plus a shimmer placeholder
 * and a small badge shown on a chip's corner. FilterParamWidgetFactory checks the concrete type of
 * a filter param, derives its display text, and asks FilledValueChecker whether a value is set.
 * FilterParam draws the chip from that data. The chip's click, long click and clear icon all call
 * back with the original param, so the caller alone decides what opening or clearing a filter
 * does.
 */
package app.filter.widgets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.filter.validation.FilledValueChecker
import app.filter3.FilterCategoryParam
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterIsPaymentParam
import app.filter3.FilterLocationParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterPriceParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import localization.localizedString as localizedStringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.SecondaryMoleculeChip
import classifieds.yalla.shared.compose.shimmer

/**
 * Draws one chip with its label, a trailing icon and an optional badge. `enabled` does not disable
 * the chip, which is always clickable. It marks the chip as selected and picks the trailing icon.
 * A null or empty `text` shows `fallbackText` instead.
 */
@Composable
fun FilterParam(
    modifier: Modifier,
    text: String?,
    fallbackText: String = "",
    enabled: Boolean,
    showClear: Boolean = true,
    onItemClick: () -> Unit,
    onLongClick: () -> Unit,
    fillWidth: Boolean = false,
    showPopupBadge: Boolean = false,
) {
    // The Box stacks the badge over the chip so the badge can sit on the chip's top-right corner.
    Box {
        // Unless `fillWidth` is set, the width is capped at half the screen width, so a 360 dp
        // wide screen allows at most 180 dp. Longer labels are cut to one line with an ellipsis.
        SecondaryMoleculeChip(
            onClick = onItemClick,
            onLongClick = onLongClick,
            modifier = if (fillWidth) modifier.fillMaxWidth() else modifier.widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.5f).dp),
            selected = enabled,
            enabled = true,
            iconAtEnd = true,
            text = {
                Text(
                    text = text.takeIf { !it.isNullOrEmpty() } ?: fallbackText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            icon = {
                // A filled, clearable param shows a clear button, otherwise a dropdown arrow
                if (enabled && showClear) {
                    // Tapping the clear icon calls `onLongClick`, so clearing works the same as a
                    // long press on the chip.
                    Image(
                        painter = painterResource(id = DrawableIds.filter_clear_field),
                        contentDescription = null,
                        modifier = Modifier
                            .size(SizeTokens.size16)
                            .clickable { onLongClick() },
                        colorFilter = ColorFilter.tint(colorResource(id = ColorIds.themed_dropdown_button_arrow)),
                    )
                } else {
                    // The arrow has no click handler of its own, so a tap on it falls through to
                    // the chip's `onItemClick`.
                    Image(
                        painter = painterResource(id = DrawableIds.ic_arrow_down_4),
                        contentDescription = null,
                        modifier = Modifier.size(SizeTokens.size16),
                        colorFilter = ColorFilter.tint(colorResource(id = ColorIds.themed_dropdown_button_arrow)),
                    )
                }
            },
        )
        // The badge is pushed half of Spacing.small right and up, so it overhangs the chip's
        // corner rather than sitting inside it.
        if (showPopupBadge) {
            PopupBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = Spacing.small / 2, y = -Spacing.small / 2)
                    .animateContentSize(),
            )
        }
    }
}

/**
 * Picks the label for each supported param type and renders it through FilterParam. Every branch
 * uses `item.name` as the fallback label and FilledValueChecker.isFilled for the selected state.
 * Every branch also wraps the callbacks so they receive the same `item`. A param of any type not
 * checked here renders nothing.
 */
@Composable
fun FilterParamWidgetFactory(
    modifier: Modifier = Modifier,
    item: app.filter3.FilterParam,
    onItemClick: (app.filter3.FilterParam) -> Unit,
    onItemLongClick: (app.filter3.FilterParam) -> Unit,
    showPopupBadge: Boolean = false,
    showClear: Boolean = true,
) {
    // Builds "from X", "to Y" or "X - Y" depending on which bounds are set
    @Composable
    fun buildFromToString(from: String?, to: String?): String {
        // Both bounds are nullable Strings, and an empty string counts as unset.
        val builder = StringBuilder()
        // With neither bound set, the result is "", so FilterParam shows the fallback name.
        if (!from.isNullOrEmpty() || !to.isNullOrEmpty()) {
            // Only the lower bound is set: "100", null gives the localized "from" word followed by
            // " 100".
            if (!from.isNullOrEmpty() && to.isNullOrEmpty()) {
                builder.append(localizedStringResource(StringResources.filter_v2_from))
                builder.append(" ")
                builder.append(from)
            } else if (!from.isNullOrEmpty() || to.isNullOrEmpty()) {
                // Reached only when both bounds are set, because the case with only the lower
                // bound set was handled above. For example, "100" and "500" give "100 - 500".
                builder.append(from)
                builder.append(" - ")
                builder.append(to)
            } else {
                // Only the upper bound is set: null, "500" gives the localized "to" word followed
                // by " 500".
                builder.append(localizedStringResource(StringResources.filter_v2_to))
                builder.append(" ")
                builder.append(to)
            }
        }
        return builder.toString()
    }

    // Free-text range inputs show their raw query strings, such as "10 - 20".
    if (item is FilterFromToInputParam) {
        FilterParam(
            modifier = modifier,
            text = buildFromToString(item.queryFrom, item.queryTo),
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    } else if (item is FilterLocationParam) {
        // A location param shows its stored location name. A null or empty name falls back to the
        // param name.
        FilterParam(
            modifier = modifier,
            text = item.locationName,
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    } else if (item is FilterCategoryParam) {
        // Only the first entry of the selected category tree is shown. An empty tree gives null
        // and so the fallback name. This chip alone always fills the width and never shows the
        // badge.
        FilterParam(
            modifier = modifier,
            text = item.selectedCategoriesTree.firstOrNull()?.name,
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
            fillWidth = true,
            showPopupBadge = false,
        )
    } else if (item is FilterDropdownSingleChoiceParam) {
        // Shows the raw value of the selected option, not its name.
        FilterParam(
            modifier = modifier,
            text = item.selectedValue?.value,
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    } else if (item is FilterDropdownMultiChoiceParam) {
        // Selected options are joined with ", ", and each uses its name or its value when the name
        // is empty. For example, Red with an empty name and value "blue" gives "Red, blue". A null
        // list gives "", which shows the fallback. This is the only branch that forwards
        // `showPopupBadge`.
        FilterParam(
            modifier = modifier,
            text = item.selectedValues
                .orEmpty()
                .joinToString(transform = { it.name.ifEmpty { it.value } }, separator = ", "),
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
            showPopupBadge = showPopupBadge,
        )
    } else if (item is FilterSingleChoiceParam) {
        // Like the dropdown single choice, this shows the selected option's value.
        FilterParam(
            modifier = modifier,
            text = item.selectedValue?.value,
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    } else if (item is FilterMultiChoiceParam) {
        // Builds the same joined label as the dropdown multi-choice branch, but never shows the
        // badge.
        FilterParam(
            modifier = modifier,
            text = item.selectedValues
                .orEmpty()
                .joinToString(transform = { it.name.ifEmpty { it.value } }, separator = ", "),
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    } else if (item is FilterIsPaymentParam) {
        // Unlike the choice params, this shows the selected option's name.
        FilterParam(
            modifier = modifier,
            text = item.selectedValue?.name,
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    } else if (item is FilterSortByParam) {
        // Shows the selected sort option's name, or the param name when nothing is selected.
        FilterParam(
            modifier = modifier,
            text = item.selectedValue?.name,
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    } else if (item is FilterPriceParam) {
        // Price bounds are numbers, so they are turned into strings before formatting. A null
        // bound stays null and counts as unset.
        FilterParam(
            modifier = modifier,
            text = buildFromToString(item.selectedPriceFrom?.toString(), item.selectedPriceTo?.toString()),
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    } else if (item is FilterDropdownFromToParam) {
        // Range dropdowns format the names of the chosen bound options, not their values.
        FilterParam(
            modifier = modifier,
            text = buildFromToString(item.valueFrom?.name, item.valueTo?.name),
            fallbackText = item.name,
            enabled = FilledValueChecker.isFilled(item),
            showClear = showClear,
            onItemClick = { onItemClick(item) },
            onLongClick = { onItemLongClick(item) },
        )
    }
}

/**
 * A fixed 100 by 40 dp box with a shimmer effect, clipped to the medium theme shape.
 */
@Composable
fun FilterPlaceholder(modifier: Modifier = Modifier) {
    // The clip comes before the shimmer, so the shimmer is drawn inside the rounded shape.
    Box(
        modifier = modifier
            .size(100.dp, 40.dp)
            .clip(AppTheme.shapes.medium)
            .shimmer(),
    )
}

/**
 * A badge made of two nested squares in the brand primary color.
 */
@Composable
fun PopupBadge(modifier: Modifier = Modifier) {
    // The outer square uses the size26 token and 20% alpha, giving a faint halo around the dot.
    Box(
        modifier = modifier
            .size(SizeTokens.size26)
            .background(
                color = AppTheme.colors.brand.primary.copy(alpha = 0.2f),
                shape = AppTheme.shapes.small,
            ),
    ) {
        // The inner dot uses the size12 token and the full color, centered in the halo.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(SizeTokens.size12)
                .background(
                    color = AppTheme.colors.brand.primary,
                    shape = AppTheme.shapes.small,
                ),
        )
    }
}
