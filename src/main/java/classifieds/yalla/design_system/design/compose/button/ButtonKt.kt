/*
 * Builds the app's Compose buttons from one base `Button`, which draws a design-system `Surface`
 * and hands the label, icon, loading flag and progress indicator to `ButtonTextStyleContent`.
 * `Button` asks `ButtonColors` for a background and a content color based on `enabled` and
 * keyboard focus. `PrimaryButton` and `SecondaryButton` sit on top of it and only change the
 * border while the button is focused. The named variants fix a minimum height, padding, typography
 * and color set taken from `ButtonDefaults` and `AppTheme`. Each layer passes one
 * `MutableInteractionSource` down the chain, so every focus read and the elevation lookup track
 * the same interactions.
 */
package classifieds.yalla.design_system.design.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.LocalContentAlpha
import classifieds.yalla.design_system.design.compose.LocalContentColor
import classifieds.yalla.design_system.design.compose.Surface

/**
 * Base button for every wrapper below. The caller must supply colors, padding and text style,
 * while shape, elevation and progress indicator have defaults. Focus is read from
 * `interactionSource`, so a caller that passes its own source sees the same focus state that picks
 * the colors.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = AppTheme.shapes.button,
    border: BorderStroke? = null,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null,
    progressIndicator: @Composable () -> Unit = { DefaultProgressIndicator() }
) {
    // Focus is collected as state, so a focus change recomposes the button and the colors are
    // looked up again for the new state.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // `ButtonColors` returns colors as state objects and `.value` is read below. This means a
    // color change driven by `enabled` or focus recomposes only where the value is used.
    val contentColor = colors.contentColor(enabled, isFocused)
    val backgroundColor = colors.backgroundColor(enabled, isFocused)
    // The content color's alpha is published on its own through `LocalContentAlpha`, alongside the
    // full color in `LocalContentColor`. Content inside can then read the alpha separately from
    // the color.
    CompositionLocalProvider(
        LocalContentAlpha provides contentColor.value.alpha,
        LocalContentColor provides contentColor.value
    ) {
        // The `Surface` gets the same content color forced to full opacity, because the alpha
        // already travels through `LocalContentAlpha`. For example, a content color with alpha
        // 0.38 gives `LocalContentAlpha` 0.38 and a `Surface` content color with alpha 1. A null
        // `elevation` gives 0.dp. Otherwise the elevation is resolved from `enabled` and the
        // shared interaction source, so it can change with press or focus.
        Surface(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            color = backgroundColor.value,
            contentColor = contentColor.value.copy(alpha = 1f),
            border = border,
            elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
            interactionSource = interactionSource
        ) {
            // The whole inner layout is left to `ButtonTextStyleContent`, which gets every
            // content-related argument unchanged, including the `loading` flag and the indicator
            // to show for it.
            ButtonTextStyleContent(
                textStyle = textStyle,
                contentModifier = contentModifier,
                contentPadding = contentPadding,
                loading = loading,
                progressIndicator = progressIndicator,
                icon = icon,
                text = text
            )
        }
    }
}

/**
 * Icon sized by `ButtonDefaults.iconSize()` for use in a button's `icon` slot. The default
 * `Color.Unspecified` tint leaves the painter's own colors untinted in Material's `Icon`. Every
 * icon made this way carries the same fixed content description, whatever the painter shows.
 */
@Composable
fun ButtonIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    tintColor: Color = Color.Unspecified
) {
    Icon(
        painter = painter,
        contentDescription = "icon",
        modifier = modifier.size(ButtonDefaults.iconSize()),
        tint = tintColor
    )
}

/**
 * Default indicator passed to `Button` for the loading state, sized by
 * `ButtonDefaults.progressIndicatorSize()`. Its color defaults to the `LocalContentColor` in scope
 * where it is composed, so inside a button it follows the content color in force at that point,
 * not a fixed theme color.
 */
@Composable
fun DefaultProgressIndicator(
    modifier: Modifier = Modifier,
    contentColor: Color = LocalContentColor.current
) {
    CircularProgressIndicator(
        modifier = modifier.size(ButtonDefaults.progressIndicatorSize()),
        color = contentColor,
    )
}

/**
 * Primary style over `Button`. The caller cannot pass a border: there is none while unfocused, and
 * a fixed outline appears while focused. The progress indicator and shape are not exposed, so
 * `Button`'s defaults apply.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    colors: ButtonColors,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null,
) {
    // Focus is read here as well as in `Button` because the border has to be chosen before the
    // call. Both reads use the same `interactionSource`, so the outline and the focus colors
    // switch together.
    val isFocused by interactionSource.collectIsFocusedAsState()
    Button(
        onClick = onClick,
        modifier = modifier,
        contentModifier = contentModifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        elevation = elevation,
        // A focused primary button gets a translucent white outline
        border = if (isFocused) BorderStroke(
            width = ButtonDefaults.outlinedBorderWidth(),
            color = Color.White.copy(alpha = 0.5f)
        ) else null,
        colors = colors,
        contentPadding = contentPadding,
        textStyle = textStyle,
        text = text,
        icon = icon
    )
}

/**
 * Primary button with a plain text label, in the blue medium style.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Uses the same blue colors, medium padding and medium typography as
    // `PrimaryMediumBlueButton`, but adds no `heightIn` minimum, so the height comes only from
    // content and padding. The string is wrapped in a plain `Text`, which takes its style from
    // whatever `ButtonTextStyleContent` provides.
    PrimaryButton(
        onClick = onClick,
        modifier = modifier,
        contentModifier = contentModifier,
        enabled = enabled,
        loading = loading,
        colors = ButtonDefaults.primaryBlueColors(),
        contentPadding = ButtonDefaults.mediumContentPadding(),
        textStyle = AppTheme.typography.medium,
        text = { Text(text = text) },
    )
}

/**
 * Blue primary button with a minimum height of `ButtonDefaults.largeHeight()`. `heightIn(min = …)`
 * lets it grow taller when the content needs it but never shrink below that height. The caller's
 * modifier comes first in the chain, so its own constraints are applied before this minimum.
 * `contentModifier` and `elevation` are not exposed and keep `PrimaryButton`'s defaults.
 */
@Composable
fun PrimaryLargeBlueButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.largeHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryBlueColors(),
        contentPadding = ButtonDefaults.largeContentPadding(),
        textStyle = AppTheme.typography.large,
        text = text,
        icon = icon
    )
}

/**
 * Same as the large blue variant, with the color set swapped for `primaryGreenColors()`.
 */
@Composable
fun PrimaryLargeGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.largeHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryGreenColors(),
        contentPadding = ButtonDefaults.largeContentPadding(),
        textStyle = AppTheme.typography.large,
        text = text,
        icon = icon
    )
}

/**
 * Same as the large blue variant, with the color set swapped for `primaryPinkColors()`.
 */
@Composable
fun PrimaryLargePinkButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.largeHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryPinkColors(),
        contentPadding = ButtonDefaults.largeContentPadding(),
        textStyle = AppTheme.typography.large,
        text = text,
        icon = icon
    )
}

/**
 * Large primary button using `primaryWhiteColors()`. Its focus outline is still the fixed one from
 * `PrimaryButton`, drawn over a white-themed background.
 */
@Composable
fun PrimaryLargeWhiteButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.largeHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryWhiteColors(),
        contentPadding = ButtonDefaults.largeContentPadding(),
        textStyle = AppTheme.typography.large,
        text = text,
        icon = icon
    )
}

/**
 * Medium-size blue primary button: `mediumHeight()` minimum, medium padding and medium typography.
 * It is the composable-label counterpart of the string `PrimaryButton` overload, which has no
 * height minimum.
 */
@Composable
fun PrimaryMediumBlueButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.mediumHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryBlueColors(),
        contentPadding = ButtonDefaults.mediumContentPadding(),
        textStyle = AppTheme.typography.medium,
        text = text,
        icon = icon
    )
}

/**
 * Medium primary button using `primaryGreenColors()`, otherwise identical to the medium blue
 * variant.
 */
@Composable
fun PrimaryMediumGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.mediumHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryGreenColors(),
        contentPadding = ButtonDefaults.mediumContentPadding(),
        textStyle = AppTheme.typography.medium,
        text = text,
        icon = icon
    )
}

/**
 * Medium primary button using `primaryWhiteColors()`, otherwise identical to the medium blue
 * variant.
 */
@Composable
fun PrimaryMediumWhiteButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.mediumHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryWhiteColors(),
        contentPadding = ButtonDefaults.mediumContentPadding(),
        textStyle = AppTheme.typography.medium,
        text = text,
        icon = icon
    )
}

/**
 * Small primary blue button. Unlike the large and medium sizes, the padding depends on whether an
 * icon is given.
 */
@Composable
fun PrimarySmallBlueButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    // With `icon == null` the button uses `smallContentPadding()`, and with any icon lambda it
    // uses `smallIconContentPadding()`. For example, passing `icon = { ButtonIcon(painter) }`
    // switches to the icon padding even if that lambda ends up drawing nothing.
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.smallHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryBlueColors(),
        contentPadding = if (icon == null) ButtonDefaults.smallContentPadding() else ButtonDefaults.smallIconContentPadding(),
        textStyle = AppTheme.typography.small,
        text = text,
        icon = icon
    )
}

/**
 * Small primary button using `primaryGreenColors()`, choosing its padding by icon presence as the
 * small blue variant does.
 */
@Composable
fun PrimarySmallGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.smallHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryGreenColors(),
        contentPadding = if (icon == null) ButtonDefaults.smallContentPadding() else ButtonDefaults.smallIconContentPadding(),
        textStyle = AppTheme.typography.small,
        text = text,
        icon = icon
    )
}

/**
 * Small primary button using `primaryPinkColors()`, choosing its padding by icon presence as the
 * small blue variant does.
 */
@Composable
fun PrimarySmallPinkButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.smallHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryPinkColors(),
        contentPadding = if (icon == null) ButtonDefaults.smallContentPadding() else ButtonDefaults.smallIconContentPadding(),
        textStyle = AppTheme.typography.small,
        text = text,
        icon = icon
    )
}

/**
 * Small primary button using `primaryWhiteColors()`, choosing its padding by icon presence as the
 * small blue variant does.
 */
@Composable
fun PrimarySmallWhiteButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.smallHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.primaryWhiteColors(),
        contentPadding = if (icon == null) ButtonDefaults.smallContentPadding() else ButtonDefaults.smallIconContentPadding(),
        textStyle = AppTheme.typography.small,
        text = text,
        icon = icon
    )
}

/**
 * Secondary style over `Button`. The caller's border shows while the button is unfocused and is
 * removed while it is focused, which is the reverse of `PrimaryButton`, where the outline appears
 * only on focus.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    border: BorderStroke? = null,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null
) {
    // This is the same shared source that `Button` reads for colors. Losing focus brings the
    // caller's border back in the same recomposition that restores the unfocused colors.
    val isFocused by interactionSource.collectIsFocusedAsState()
    Button(
        onClick = onClick,
        modifier = modifier,
        contentModifier = contentModifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        elevation = elevation,
        // The border is dropped while the button is focused
        border = if (isFocused) null else border,
        colors = colors,
        contentPadding = contentPadding,
        textStyle = textStyle,
        text = text,
        icon = icon
    )
}

/**
 * Large green secondary button. Its border comes from `secondaryGreenBorder(enabled)`, so the
 * outline can differ between enabled and disabled states. `SecondaryButton` still drops it while
 * the button is focused.
 */
@Composable
fun SecondaryLargeGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    SecondaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.largeHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.secondaryGreenColors(),
        contentPadding = ButtonDefaults.largeContentPadding(),
        textStyle = AppTheme.typography.large,
        border = ButtonDefaults.secondaryGreenBorder(enabled = enabled),
        text = text,
        icon = icon
    )
}

/**
 * Large pink secondary button, built like the green one with `secondaryPinkColors()` and
 * `secondaryPinkBorder(enabled)`.
 */
@Composable
fun SecondaryLargePinkButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    SecondaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.largeHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.secondaryPinkColors(),
        contentPadding = ButtonDefaults.largeContentPadding(),
        textStyle = AppTheme.typography.large,
        border = ButtonDefaults.secondaryPinkBorder(enabled = enabled),
        text = text,
        icon = icon
    )
}

/**
 * Small green secondary button. It uses the enabled-dependent green border and picks
 * `smallIconContentPadding()` only when an icon is given.
 */
@Composable
fun SecondarySmallGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null
) {
    SecondaryButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonDefaults.smallHeight()),
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.secondaryGreenColors(),
        contentPadding = if (icon == null) ButtonDefaults.smallContentPadding() else ButtonDefaults.smallIconContentPadding(),
        textStyle = AppTheme.typography.small,
        border = ButtonDefaults.secondaryGreenBorder(enabled = enabled),
        text = text,
        icon = icon
    )
}

/**
 * Text-style button that calls `Button` directly, so focus never changes its border: the border
 * stays null. It has no minimum height, takes the text-button shape from
 * `AppTheme.shapes.textButton`, and keeps the default `ButtonDefaults.elevation()` unless that is
 * overridden. `text` is the last parameter, so callers can pass the label as a trailing lambda.
 */
@Composable
fun TextLargeGreenButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = ButtonDefaults.textGreenColors(),
        contentPadding = ButtonDefaults.textContentPadding(),
        textStyle = AppTheme.typography.large,
        shape = AppTheme.shapes.textButton,
        text = text,
        icon = icon
    )
}
