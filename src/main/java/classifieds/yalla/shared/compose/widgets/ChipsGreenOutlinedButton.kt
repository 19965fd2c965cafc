/*
 * Two chip overloads that both draw a SecondaryChip with the secondary border and colours and the
 * icon placed after the text. The first receives selected directly, falls back to a placeholder
 * when its text is missing, and can show a spinner instead of text. The second derives its
 * highlight from hasItem or isLoading, and it also passes enabled to the chip, the border and the
 * clear icon. In both, the trailing clear icon exists only while the chip is highlighted.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppChipDefaults
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.LocalContentColor
import classifieds.yalla.design_system.design.compose.SecondaryChip
import com.lalafo.R

/**
 * Outlined chip that turns green (primary border and text) when [selected]. It shows [text], or
 * [placeholderText] while there is none, and a spinner while [isLoading]; a selected chip with an
 * [onClearClick] gets a trailing clear icon.
 */
@Composable
fun ChipsGreenOutlinedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    onClearClick: (() -> Unit)? = null,
    text: String?,
    placeholderText: String = "",
    isLoading: Boolean = false,
    selected: Boolean = false,
    textStyle: TextStyle = AppTheme.typography.chipText,
) {
    // The border is always built with secondaryBorder(true), since this overload has no enabled
    // flag. Only the colours follow selected.
    SecondaryChip(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier,
        selected = selected,
        iconAtEnd = true,
        border = AppChipDefaults.secondaryBorder(true),
        colors = AppChipDefaults.secondaryColors(selected),
        contentPadding = AppChipDefaults.ContentPadding,
        textStyle = textStyle,
        text = {
            if (isLoading) {
                // The spinner replaces the text and takes LocalContentColor, so it matches the
                // chip's selected or unselected colour.
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
            } else {
                // Both null and "" fall back to placeholderText. For example, text = "" shows the
                // placeholder. Long text is cut to one line with an ellipsis.
                Text(
                    text = if (text.isNullOrEmpty()) placeholderText else text,
                    color = LocalContentColor.current,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        },
        icon = if (selected && onClearClick != null) {
            {
                // The clear icon has its own click handler, separate from the chip's onClick and
                // onLongClick.
                Icon(
                    painter = painterResource(R.drawable.ic_close_16),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = onClearClick),
                    tint = LocalContentColor.current,
                )
            }
        } else {
            // Without selection or without a clear handler, the chip has no trailing icon at all.
            null
        },
    )
}

/**
 * Param chip: shows the chosen value [primaryText] when [hasItem], otherwise the param name
 * [secondaryText]. A tap runs [onPrimaryClick] and a long tap [onSecondaryClick]. [isLoading]
 * marks a param with a selected value; a chip with an item or such a value is highlighted and its
 * trailing clear icon runs [onSecondaryIconClick].
 */
@Composable
fun ChipsGreenOutlinedButton(
    modifier: Modifier = Modifier,
    primaryText: String?,
    secondaryText: String?,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onSecondaryIconClick: () -> Unit,
    valueFontStyle: TextStyle = AppTheme.typography.chipText,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    hasItem: Boolean = false,
) {
    // Loading alone also counts as selected. With hasItem = false and isLoading = true, the chip
    // shows secondaryText but is highlighted and gets the clear icon.
    val selected = hasItem || isLoading
    // enabled reaches the chip and its border here, unlike in the overload above.
    SecondaryChip(
        onClick = onPrimaryClick,
        onLongClick = onSecondaryClick,
        modifier = modifier,
        enabled = enabled,
        selected = selected,
        iconAtEnd = true,
        border = AppChipDefaults.secondaryBorder(enabled),
        colors = AppChipDefaults.secondaryColors(selected),
        contentPadding = AppChipDefaults.ContentPadding,
        textStyle = valueFontStyle,
        text = {
            Text(
                text = (if (hasItem) primaryText else secondaryText).orEmpty(),
                color = LocalContentColor.current,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        icon = if (selected) {
            {
                // The icon's click follows enabled, so on a disabled chip a tap on the clear icon
                // does nothing.
                Icon(
                    painter = painterResource(R.drawable.ic_close_16),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(enabled = enabled, onClick = onSecondaryIconClick),
                    tint = LocalContentColor.current,
                )
            }
        } else {
            // With neither an item nor loading, the chip has no trailing icon.
            null
        },
    )
}
