/*
 * Renders a dropdown field: a clickable surface that shows a text value or a placeholder, with an
 * optional leading icon, a trailing clear button or rotated arrow, and an optional sub-label.
 * DropdownLarge fixes the large-size colors, border, padding and minimum height, then passes
 * everything to Dropdown. Dropdown reads focus from the interaction source to pick its colors, and
 * passes the same source to the surface, which also uses it for elevation. The smaller composables
 * below draw the row's pieces.
 */
package classifieds.yalla.design_system.design.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lalafo.R
import com.lalafo.R.color as BrandColors

// region Dropdown
@Composable
fun Dropdown(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    placeholder: String = "",
    enabled: Boolean = true,
    selected: Boolean = false,
    elevation: ButtonElevation? = ImageCropOperations.elevation(),
    colors: DropdownColors,
    shape: Shape = AppTheme.shapes.dropdown,
    border: BorderStroke? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    icon: (@Composable () -> Unit)? = null,
    enableClearButton: Boolean = false,
    subLabel: String = "",
    isSubLabelHint: Boolean = false,
    arrowRotateAngle: Float,
    onClearButtonClick: (() -> Unit)? = null,
    dropdownSize: DropdownSize,
    showIconArrow: Boolean
) {
    // Focus comes from the same interactionSource later given to Surface, so when the surface
    // gains or loses focus, the background and content colors are looked up again.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val backgroundColor by colors.background(enabled, isFocused)
    val contentColor by colors.content(enabled, isFocused)
    // The final border comes from ImageCropOperations.border, based on selected, isSubLabelHint
    // and the border passed in, so callers never give the surface their border directly.
    val borderModified = ImageCropOperations.border(selected, isSubLabelHint, border)

    // The surface and the sub-label are both placed in the caller's layout, so the parent decides
    // where the sub-label sits relative to the field.
    CompositionLocalProvider(
        LocalContentAlpha provides contentColor.alpha,
        LocalContentColor provides contentColor
    ) {
        Surface(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            color = backgroundColor,
            contentColor = contentColor,
            border = borderModified,
            elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
            interactionSource = interactionSource
        ) {
            ProvideTextStyle(
                value = textStyle
            ) {
                // defaultMinSize comes before padding, so the minimum height covers the padding
                // too, not only the content inside it.
                Row(
                    modifier = contentModifier
                        .defaultMinSize(minHeight = ImageCropOperations.minHeight)
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (icon != null) {
                        icon()
                        Spacer(modifier = Modifier.size(Spacing.small))
                    }
                    // Only the Large size gives the text weight(1f), so it fills the free width
                    // and pushes the trailing clear button or arrow to the row's end. For other
                    // sizes the text wraps its content, and the trailing element sits right after
                    // it.
                    DropdownText(
                        modifier = if (dropdownSize == DropdownSize.Large) Modifier.weight(1f) else Modifier,
                        text = text,
                        placeholder = placeholder
                    )
                    // The clear button replaces the arrow only when it is enabled and the text is
                    // not empty. If onClearButtonClick is null in that case, no trailing element
                    // is drawn at all. For example, enableClearButton = true, text = "abc" and a
                    // null callback show neither the button nor the arrow.
                    if (enableClearButton && text.isNotEmpty()) {
                        onClearButtonClick?.let { ClearButton(onClearButtonClick) }
                    } else if (showIconArrow) {
                        DropdownImage(
                            resId = R.drawable.ic_back_arrow,
                            rotateAngle = arrowRotateAngle
                        )
                    }
                }
            }
        }
        // An empty subLabel, which is the default, draws no sub-label.
        if (subLabel.isNotEmpty()) {
            SubLabel(
                text = subLabel,
                isSubLabelHint = isSubLabelHint
            )
        }
    }
}

@Composable
fun ClearButton(
    onClick: () -> Unit
) {
    // The ripple is unbounded with a 16.dp radius on a 16.dp image, so it spreads past the icon's
    // bounds. The button uses its own interaction source, separate from the surface's, so its
    // clicks do not change the surface's focus or elevation.
    Image(
        painter = painterResource(id = R.drawable.filter_clear_field),
        contentDescription = "",
        modifier = Modifier
            .size(16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(
                    bounded = false,
                    radius = 16.dp
                ),
                onClick = onClick
            )
    )
}

@Composable
fun DropdownText(modifier: Modifier = Modifier, text: String, placeholder: String) {
    // When text is empty, the placeholder is shown in the secondary text color. For example, text
    // = "" and placeholder = "City" show "City" dimmed. With the default empty placeholder,
    // nothing is visible.
    Text(
        modifier = modifier
            .padding(end = Spacing.small),
        text = if (text.isEmpty()) placeholder else text,
        color = if (text.isEmpty()) AppTheme.colors.secondaryText.color
        else AppTheme.colors.primaryText.color
    )
}

@Composable
fun DropdownImage(
    @DrawableRes resId: Int,
    rotateAngle: Float = 0f
) {
    // The rotation is applied after the size, so the icon turns about the center of its box.
    // DropdownLarge's default of 180f turns the drawable half a turn.
    Image(
        painter = painterResource(id = resId),
        contentDescription = "",
        modifier = Modifier
            .size(ImageCropOperations.iconSize)
            .rotate(rotateAngle)
    )
}

@Composable
fun SubLabel(
    text: String,
    isSubLabelHint: Boolean = false
) {
    // A hint sub-label uses a color resource, while other sub-labels use the theme's caption
    // color.
    Text(
        text = text,
        style = AppTheme.typography.caption,
        color = if (isSubLabelHint) colorResource(id = BrandColors.hint)
        else AppTheme.colors.captionText,
        modifier = Modifier
            .padding(top = 2.dp)
    )
}
// endregion

// region DropdownLarge
@Composable
fun DropdownLarge(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    placeholder: String = "",
    subLabel: String = "",
    enabled: Boolean = true,
    selected: Boolean = false,
    enableClearButton: Boolean = false,
    isSubLabelHint: Boolean = false,
    arrowRotateAngle: Float = 180f,
    textStyle: TextStyle = AppTheme.typography.body,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    onClearButtonClick: (() -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    showIconArrow: Boolean = true
) {
    // The outer modifier gets largeMinHeight, while Dropdown also applies minHeight to the inner
    // row. Colors, border and padding are fixed here, and elevation and shape keep Dropdown's
    // defaults.
    Dropdown(
        modifier = modifier
            .heightIn(min = ImageCropOperations.largeMinHeight),
        contentModifier = contentModifier,
        onClick = onClick,
        text = text,
        placeholder = placeholder,
        enabled = enabled,
        selected = selected,
        colors = ImageCropOperations.largeColors(),
        border = ImageCropOperations.largeBorder(enabled),
        interactionSource = interactionSource,
        contentPadding = ImageCropOperations.contentPadding,
        textStyle = textStyle,
        icon = icon,
        enableClearButton = enableClearButton,
        subLabel = subLabel,
        isSubLabelHint = isSubLabelHint,
        arrowRotateAngle = arrowRotateAngle,
        onClearButtonClick = onClearButtonClick,
        dropdownSize = DropdownSize.Large,
        showIconArrow = showIconArrow
    )
}
// endregion
