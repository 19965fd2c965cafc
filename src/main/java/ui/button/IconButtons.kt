/*
 * Renders fixed-size icon buttons in three colour variants, all passing through to one shared
 * IconButton composable. Each variant sets its own default colours and border. It also watches its
 * interaction source and, while focused, swaps the border for a half-transparent black stroke.
 * IconButton gets its content and background colours from the ButtonColorProvider using the
 * enabled and focused flags, hands the content colour to descendants through composition locals,
 * and draws a Surface on that same interaction source. The pressed flag cross-fades between the
 * icon and the trailing content.
 */
package ui.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.LocalContentAlpha
import classifieds.yalla.design_system.design.compose.LocalContentColor
import classifieds.yalla.design_system.design.compose.Surface

/**
 * White variant: it takes the same parameters as IconButton, uses white colours by default and has
 * no border unless focused.
 */
@Composable
fun WhiteIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    pressed: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppButtonDefaults.elevation(),
    shape: Shape = AppTheme.shapes.button,
    border: BorderStroke? = null,
    colors: ButtonColorProvider = AppIconButtonDefaults.whiteIconButtonColors(),
    icon: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit = {}
) {
    // Focus is read from the same interactionSource that is passed down, so the border flips
    // exactly when the inner Surface gains or loses focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // A focused button ignores the caller's border; when not focused, the given border is used
    // unchanged, and it is null by default.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        pressed = pressed,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = if (isFocused) BorderStroke(AppIconButtonDefaults.strokeWidth, Color.Black.copy(alpha = .5f)) else border,
        colors = colors,
        icon = icon,
        trailingContent = trailingContent
    )
}

/**
 * Outlined variant: its default border is built from enabled, so a border passed in by the caller
 * replaces that enabled-dependent stroke entirely.
 */
@Composable
fun OutlinedIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    pressed: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppButtonDefaults.elevation(),
    shape: Shape = AppTheme.shapes.button,
    border: BorderStroke? = AppIconButtonDefaults.outlinedBorderStroke(enabled),
    colors: ButtonColorProvider = AppIconButtonDefaults.outlinedIconButtonColors(),
    icon: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit = {}
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // While focused, the outline is replaced by the focus stroke, not drawn in addition to it.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        pressed = pressed,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = if (isFocused) BorderStroke(AppIconButtonDefaults.strokeWidth, Color.Black.copy(alpha = .5f)) else border,
        colors = colors,
        icon = icon,
        trailingContent = trailingContent
    )
}

/**
 * Shared body of every variant; colors has no default, so code calling this directly must supply a
 * ButtonColorProvider.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    pressed: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppButtonDefaults.elevation(),
    shape: Shape = AppTheme.shapes.button,
    border: BorderStroke? = null,
    colors: ButtonColorProvider,
    icon: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit = {}
) {
    // Focus is collected again here instead of being passed in, so direct callers also get
    // focus-aware colours.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Both colours are State values read by delegation, so a new value from the provider
    // recomposes this button.
    val contentColor by colors.contentColor(enabled, isFocused)
    val backgroundColor by colors.backgroundColor(enabled, isFocused)
    // Descendants read the full colour and its alpha separately; for example, a content colour
    // with alpha 0.6 sets LocalContentAlpha to 0.6, while the Surface below gets the same colour
    // at alpha 1.
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalContentAlpha provides contentColor.alpha
    ) {
        // The size from AppIconButtonDefaults.currentIconSize is applied after the caller's
        // modifier; a null elevation draws at 0.dp.
        Surface(
            onClick = onClick,
            modifier = modifier.size(AppIconButtonDefaults.currentIconSize),
            enabled = enabled,
            shape = shape,
            color = backgroundColor,
            contentColor = contentColor.copy(alpha = 1f),
            border = border,
            elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
            interactionSource = interactionSource
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While pressed, trailingContent takes the icon's place
                AnimatedVisibility(visible = pressed, enter = fadeIn(), exit = fadeOut()) {
                    trailingContent.invoke()
                }
                // This uses the negation of the same flag, so once the fades finish exactly one of
                // the icon and the trailing content is shown.
                AnimatedVisibility(visible = !pressed, enter = fadeIn(), exit = fadeOut()) {
                    icon.invoke()
                }
            }
        }
    }
}

/**
 * Grey variant, which differs from the white one only in its default colours.
 */
@Composable
fun GreyIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    pressed: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppButtonDefaults.elevation(),
    shape: Shape = AppTheme.shapes.button,
    border: BorderStroke? = null,
    colors: ButtonColorProvider = AppIconButtonDefaults.greyIconButtonColors(),
    icon: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit = {}
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Same focus-border override as the other variants.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        pressed = pressed,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = if (isFocused) BorderStroke(AppIconButtonDefaults.strokeWidth, Color.Black.copy(alpha = .5f)) else border,
        colors = colors,
        icon = icon,
        trailingContent = trailingContent
    )
}
