/*
 * Renders a dropdown-style field in Compose: a clickable surface that shows the chosen text or a
 * placeholder, an optional leading slot, and either a clear button or a rotated arrow at the end,
 * with an optional caption under it. DropdownLarge fills in the large-size defaults (minimum
 * height, border, padding) and passes everything to Dropdown, which arranges DropdownText,
 * DropdownImage, ClearButton and SubLabel. The interaction source feeds a focus flag, and that
 * flag plus enabled select the surface and icon colors from the given ToggleColors. Taps on the
 * surface call onClick, while the clear icon has its own click target that calls onClear.
 */
package classifieds.yalla.design_system.design.compose

import com.lalafo.R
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
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import palette.Palette

@Composable
fun Dropdown(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    placeholder: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    elevation: ButtonElevation? = AppDropdownDefaults.elevation(),
    colors: ToggleColors,
    shape: Shape = AppTheme.shapes.dropdown,
    border: BorderStroke? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    leadingContent: (@Composable () -> Unit)? = null,
    showClearButton: Boolean = false,
    subLabel: String = "",
    isError: Boolean = false,
    arrowRotation: Float,
    onClear: (() -> Unit)? = null,
    dropdownSize: DropdownSize,
    showArrow: Boolean,
) {
    // The same interactionSource also goes to the elevation and the Surface, so the focus read
    // here, the elevation and the surface's press handling all follow one set of interactions.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val dropDownColor by colors.thumbColor(enabled, isFocused)
    val iconColor by colors.trackColor(enabled, isFocused)
    val borderStroke = AppDropdownDefaults.outlinedBorderStroke(readOnly, isError, border)
    // Wraps both the Surface and the SubLabel, so the content color and alpha provided here reach
    // each of them; the alpha is copied from iconColor, so descendants that read ContentAlphaLocal
    // get the icon color's transparency.
    CompositionLocalProvider(
        ContentColorLocal provides iconColor,
        ContentAlphaLocal provides iconColor.alpha
    ) {
        // Arguments are positional, so their order has to match Surface's parameter order; a null
        // elevation falls back to 0.dp.
        Surface(
            onClick,
            modifier,
            enabled,
            shape,
            dropDownColor,
            iconColor,
            borderStroke,
            elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
            interactionSource
        ) {
            ProvideTextStyle(textStyle) {
                Row(
                    modifier = contentModifier
                        .defaultMinSize(minHeight = AppDropdownDefaults.contentMinHeight)
                        .padding(contentPadding),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    if (leadingContent != null) {
                        leadingContent()
                        Spacer(Modifier.size(Spacing.small))
                    }
                    DropdownText(
                        modifier = Modifier.run {
                            // Only the Large size gives the text weight(1f), so it fills the free
                            // width and pushes the trailing icon to the right edge; other sizes
                            // keep the text at its natural width and rely on SpaceBetween.
                            if (dropdownSize == DropdownSize.Large) weight(1f) else this
                        },
                        text = text,
                        placeholder = placeholder
                    )

                    // Once text is entered the clear button takes the place of the arrow
                    if (showClearButton && text.isNotEmpty()) {
                        // When showClearButton is set and text is non-empty but onClear is null,
                        // neither the clear button nor the arrow is drawn.
                        if (onClear != null) {
                            ClearButton(onClick = onClear)
                        }
                    } else if (showArrow) {
                        // The arrow is drawn rotated by arrowRotation degrees; DropdownLarge
                        // passes 180f unless told otherwise.
                        DropdownImage(R.drawable.ic_back_arrow, arrowRotation)
                    }
                }
            }
        }

        // The caption is emitted after the Surface as a sibling, not inside it, so its placement
        // depends on the caller's parent layout; an empty subLabel emits nothing.
        if (subLabel.isNotEmpty()) {
            SubLabel(subLabel, isError)
        }
    }
}

/**
 * Draws a drawable at AppDropdownDefaults.iconSize, rotated by rotation degrees about its center.
 */
@Composable
fun DropdownImage(@DrawableRes resId: Int, rotation: Float = 0f) = Image(
    modifier = Modifier
        .size(AppDropdownDefaults.iconSize)
        .rotate(rotation),
    painter = painterResource(id = resId),
    contentDescription = ""
)

/**
 * Large variant: sets a minimum outer height, derives the border from enabled, uses the default
 * content padding and fixes dropdownSize to Large; elevation and shape keep Dropdown's defaults.
 */
@Composable
@Suppress("FunctionNaming")
fun DropdownLarge(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    placeholder: String = "",
    subLabel: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    showClearButton: Boolean = false,
    isError: Boolean = false,
    colors: ToggleColors = AppDropdownDefaults.colors(),
    arrowRotation: Float = 180f,
    textStyle: TextStyle = AppTheme.typography.regularMedium,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    onClear: (() -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    showArrow: Boolean = true,
) = Dropdown(
    modifier = modifier.heightIn(min = AppDropdownDefaults.minHeight),
    contentModifier = contentModifier,
    onClick = onClick,
    text = text,
    placeholder = placeholder,
    enabled = enabled,
    readOnly = readOnly,
    colors = colors,
    border = AppDropdownDefaults.borderStroke(enabled),
    interactionSource = interactionSource,
    contentPadding = AppDropdownDefaults.contentPadding(),
    textStyle = textStyle,
    leadingContent = leadingContent,
    showClearButton = showClearButton,
    subLabel = subLabel,
    isError = isError,
    arrowRotation = arrowRotation,
    onClear = onClear,
    dropdownSize = DropdownSize.Large,
    showArrow = showArrow,
)

/**
 * Falls back to the placeholder when text is empty and switches to the hint color, so text "" with
 * placeholder "City" shows "City" in the hint color; the end padding keeps a gap before the
 * trailing icon.
 */
@Composable
fun DropdownText(
    modifier: Modifier = Modifier,
    text: String,
    placeholder: String
) = Text(
    modifier = modifier.padding(end = Spacing.small),
    text = text.ifEmpty { placeholder },
    color = if (text.isEmpty()) AppTheme.colors.hint.color else AppTheme.colors.text.color
)

/**
 * Uses a 2dp top gap, and the red error color when isError is true, otherwise the secondary text
 * color.
 */
@Composable
fun SubLabel(text: String, isError: Boolean = false) =
    Text(
        text = text,
        modifier = Modifier.padding(top = 2.dp),
        color = if (isError) Palette.errorRed else AppTheme.colors.textSecondary,
        style = AppTheme.typography.caption
    )

/**
 * Has its own remembered interaction source, so its presses and ripple are kept apart from the
 * dropdown's; the unbounded 16dp ripple radius reaches past the 16dp icon's edges.
 */
@Composable
@Suppress("FunctionNaming")
fun ClearButton(onClick: () -> Unit) = Image(
    painter = painterResource(id = R.drawable.filter_clear_field),
    contentDescription = "",
    modifier = Modifier
        .size(16.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false, radius = 16.dp),
            onClick = onClick
        )
)
