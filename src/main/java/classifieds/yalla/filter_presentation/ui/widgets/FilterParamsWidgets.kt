/*
 * Renders filter parameters as chips for a Compose UI. FilterParamWidgetFactory checks which
 * PresentationParam subtype it has and builds a display string from that param's current
 * selection. The string may be joined option texts, a range made by buildFromToString, or a single
 * option's text. It then passes that string, the param's title as placeholder and isSelected() as
 * the selected flag to FilterParam. FilterParam draws a Chip with a trailing clear or arrow icon
 * and can overlay a PopupBadge. FilterPlaceholder draws a fixed-size shimmer box.
 */
package classifieds.yalla.filter_presentation.ui.widgets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Chip
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.shimmer
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import filterparams.CategoryParam
import filterparams.FeedItemParam
import filterparams.FeedSectionParam
import filterparams.FromToInputParam
import filterparams.FromToListParam
import filterparams.LocationParam
import filterparams.MultiChoiceParam
import filterparams.PresentationParam
import filterparams.PriceParam
import filterparams.SingleChoiceParam
import filterparams.SortByParam
import filterparams.TextInputParam
import androidx.compose.ui.res.stringResource as localizedString
import paramstate.isSelected
import com.lalafo.R.string as StringIds

/**
 * Shows placeholderText whenever text is null or empty, so a param with no value shows its title.
 * The trailing icon is the clear icon only when selected and showCloseIcon are both true; in every
 * other case it is the dropdown arrow. A long press on the chip and a tap on the clear icon both
 * call onLongClick.
 */
@Composable
fun FilterParam(
    modifier: Modifier,
    text: String?,
    placeholderText: String = "",
    selected: Boolean,
    showCloseIcon: Boolean = true,
    onItemClick: () -> Unit,
    onLongClick: () -> Unit,
    fillMaxWidth: Boolean = false,
    showPopupBadge: Boolean = false,
) {
    Box {
        // Without full width the chip is limited to half of the screen width
        val widthModifier = if (fillMaxWidth) {
            modifier.fillMaxWidth()
        } else {
            // For example, a 400dp-wide screen caps the chip at 200dp. Longer text is cut to one
            // line and ends with an ellipsis.
            modifier.widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.5F).dp)
        }

        Chip(
            onClick = onItemClick,
            onLongClick = onLongClick,
            label = {
                Text(
                    text = if (text.isNullOrEmpty()) placeholderText else text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            modifier = widthModifier,
            selected = selected,
            enabled = true,
            trailingIcon = {
                if (selected && showCloseIcon) {
                    // Tapping the clear icon calls onLongClick, not onItemClick. This routes it to
                    // the same callback as a long press on the chip.
                    val clearModifier = Modifier.size(AppDimens.iconSize).clickable { onLongClick() }
                    Image(
                        painter = painterResource(id = DrawableIds.filter_clear_field),
                        contentDescription = null,
                        modifier = clearModifier,
                        colorFilter = ColorFilter.tint(colorResource(id = ColorIds.themed_dropdown_button_arrow))
                    )
                } else {
                    Image(
                        painter = painterResource(id = DrawableIds.ic_arrow_down_4),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimens.iconSize),
                        colorFilter = ColorFilter.tint(colorResource(id = ColorIds.themed_dropdown_button_arrow))
                    )
                }
            }
        )

        // The badge is placed after the Chip in the same Box, so it is drawn on top of the chip
        // rather than beside it.
        if (showPopupBadge) {
            // The badge sticks out of the chip's corner by half of the offset
            PopupBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(Spacing.badgeOffset / 2, -Spacing.badgeOffset / 2)
                    .animateContentSize(),
            )
        }
    }
}

/**
 * Subtypes not matched below reach the else branch and render nothing. Only CategoryParam asks for
 * full width, and only MultiChoiceParam forwards showPopupBadge. Each branch wraps the callbacks
 * so they receive this same item.
 */
@Composable
fun FilterParamWidgetFactory(
    modifier: Modifier = Modifier,
    item: PresentationParam,
    onItemClick: (PresentationParam) -> Unit,
    onItemLongClick: (PresentationParam) -> Unit,
    showPopupBadge: Boolean = false,
    showCloseIcon: Boolean = true,
) {
    when (item) {
        is CategoryParam -> {
            // Only the first category's name is shown. An empty category list gives null, and
            // FilterParam then falls back to the title.
            val categoryName = item.categories.firstOrNull()?.name
            FilterParam(
                modifier = modifier,
                text = categoryName,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) },
                fillMaxWidth = true,
            )
        }

        is FromToListParam -> {
            // Bounds come from the text of the from and to options. A missing option becomes a
            // null bound, which buildFromToString treats the same as an empty one.
            val text = buildFromToString(
                item.from?.text,
                item.to?.text
            )
            FilterParam(
                modifier = modifier,
                text = text,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FromToInputParam -> {
            // Here the from and to values are passed straight through as the bounds, with no
            // option lookup.
            val text = buildFromToString(item.from, item.to)
            FilterParam(
                modifier = modifier,
                text = text,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is TextInputParam -> {
            FilterParam(
                modifier = modifier,
                text = item.selectedOption?.text,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is LocationParam -> {
            FilterParam(
                modifier = modifier,
                text = item.locationName,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FeedSectionParam -> {
            // Each selected option shows its text, or fallbackText() when that text is empty. A
            // null list joins to an empty string, so the title is shown instead. For example, two
            // options with texts Red and Blue give "Red, Blue".
            val text = item.selectedOptions.orEmpty()
                .joinToString(separator = ", ") { it.text.ifEmpty { it.fallbackText() } }
            FilterParam(
                modifier = modifier,
                text = text,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is PriceParam -> {
            // Prices are turned into strings with toString(). With priceFrom 100 and priceTo null,
            // the chip reads the localized "from" label, a space and 100.
            val text = buildFromToString(item.priceFrom?.toString(), item.priceTo?.toString())
            FilterParam(
                modifier = modifier,
                text = text,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is FeedItemParam -> {
            // Unlike TextInputParam and SortByParam, which show selectedOption.text, this branch
            // shows fallbackText() of the selected option.
            FilterParam(
                modifier = modifier,
                text = item.selectedOption?.fallbackText(),
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is SortByParam -> {
            val text = item.selectedOption?.text
            FilterParam(
                modifier = modifier,
                text = text,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        is MultiChoiceParam -> {
            // Uses the same joining and empty-text fallback as FeedSectionParam. This is the only
            // branch that passes the badge flag through.
            val text = item.selectedOptions.orEmpty()
                .joinToString(separator = ", ") { it.text.ifEmpty { it.fallbackText() } }
            FilterParam(
                modifier = modifier,
                text = text,
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) },
                showPopupBadge = showPopupBadge
            )
        }

        is SingleChoiceParam -> {
            // Like FeedItemParam, this shows fallbackText() rather than the option's text.
            FilterParam(
                modifier = modifier,
                text = item.selectedOption?.fallbackText(),
                placeholderText = item.title,
                selected = item.isSelected(),
                showCloseIcon = showCloseIcon,
                onItemClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }

        else -> {}
    }
}

// Builds "from X", "to Y" or "X - Y" depending on which bounds are set; empty when none is set
@Composable
private fun buildFromToString(from: String?, to: String?): String {
    val builder = StringBuilder()
    // When both bounds are null or empty, this returns before any string resource is read. The
    // empty result makes FilterParam show the placeholder.
    if (from.isNullOrEmpty() && to.isNullOrEmpty()) return ""

    when {
        // This case has only a lower bound, which gets the localized "from" label, a space and the
        // value.
        !from.isNullOrEmpty() && to.isNullOrEmpty() -> {
            builder.append(localizedString(StringIds.filter_v2_from))
            builder.append(" ")
            builder.append(from)
        }

        // This case has only an upper bound, which gets the localized "to" label, a space and the
        // value.
        from.isNullOrEmpty() && !to.isNullOrEmpty() -> {
            builder.append(localizedString(StringIds.filter_v2_to))
            builder.append(" ")
            builder.append(to)
        }

        else -> {
            // This line is reached only when both bounds are non-empty. For example, from "10" and
            // to "20" give "10 - 20", with no localized label.
            builder.append(from)
            builder.append(" - ")
            builder.append(to)
        }
    }

    return builder.toString()
}

/**
 * Draws a 100 by 40 dp shimmer. It is clipped to the theme's placeholder shape after sizing, so
 * the shape matches those dimensions.
 */
@Composable
fun FilterPlaceholder(modifier: Modifier = Modifier) {
    shimmer(
        modifier = modifier
            .size(width = 100.dp, height = 40.dp)
            .clip(AppTheme.shapes.placeholder)
    )
}

/**
 * Draws two nested boxes: an outer square of popupBadgeSize filled with the accent color at 20%
 * alpha, and a centered dot of popupBadgeDotSize in full accent. Both use the theme's small shape.
 */
@Composable
fun PopupBadge(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(AppDimens.popupBadgeSize)
            .background(
                color = AppTheme.colors.accent.copy(alpha = 0.2F),
                shape = AppTheme.shapes.small
            )
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(AppDimens.popupBadgeDotSize)
                .background(
                    color = AppTheme.colors.accent,
                    shape = AppTheme.shapes.small
                )
        )
    }
}
