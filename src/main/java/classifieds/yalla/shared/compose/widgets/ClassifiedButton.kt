/*
 * A single param chip built on SecondaryChip. isSelected decides which text is shown and which
 * trailing icon is drawn, while selected can only add the highlight.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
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
 * Param chip: shows [text] when [isSelected] (it has a value), otherwise [placeholderText]. It is
 * highlighted when it has a value or is [selected]. With [arrowVisibility] a trailing icon runs
 * [onArrowClick]: a clear icon when it has a value, a down arrow when not.
 */
@Composable
fun ClassifiedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    onArrowClick: () -> Unit,
    text: String?,
    placeholderText: String?,
    arrowVisibility: Boolean = true,
    isSelected: Boolean = false,
    selected: Boolean = false,
    textStyle: TextStyle = AppTheme.typography.chipText,
) {
    // The highlight is isSelected || selected. With isSelected = false and selected = true, the
    // chip shows the placeholder in highlighted colours, still with the down arrow.
    SecondaryChip(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier,
        selected = isSelected || selected,
        iconAtEnd = true,
        border = AppChipDefaults.secondaryBorder(true),
        colors = AppChipDefaults.secondaryColors(isSelected || selected),
        contentPadding = AppChipDefaults.ContentPadding,
        textStyle = textStyle,
        text = {
            Text(
                text = (if (isSelected) text else placeholderText).orEmpty(),
                color = LocalContentColor.current,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        icon = if (arrowVisibility) {
            {
                // Both icons run the same onArrowClick. A caller that needs to tell clear from
                // open has to check isSelected itself. The icon's own click handler is separate
                // from the chip's onClick.
                Icon(
                    painter = painterResource(if (isSelected) R.drawable.ic_close_16 else R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = onArrowClick),
                    tint = LocalContentColor.current,
                )
            }
        } else {
            // With arrowVisibility = false there is no trailing icon and onArrowClick is never
            // reached.
            null
        },
    )
}
