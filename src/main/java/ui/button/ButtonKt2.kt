/*
 * Defines the design system's Compose buttons. Each named variant fixes height, colors, padding
 * and text style, and for some the border and shape, then delegates to a shared base. Primary
 * variants go through PrimaryButton, which adds a semi-transparent black border while focused.
 * Secondary variants go through SecondaryButton, which drops their colored outline while focused.
 * Text variants call Button directly. Button resolves its colors from a ButtonColorProvider using
 * enabled and focus, then draws a clickable Surface around ButtonTextLambda; one
 * MutableInteractionSource feeds the focus reads, the colors, the elevation and the Surface.
 */
package ui.button

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.LocalContentColor
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.AppTheme

/**
 * Icon whose size comes from iconSpacingMedium. The caller's modifier is chained before it, so the
 * caller's size constraints apply first. Every call gets the same content description. The tint
 * defaults to Color.Unspecified, which Material's Icon takes as drawing the painter's own colors
 * with no tint.
 */
@Composable
fun ButtonIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painter,
        contentDescription = "icon",
        modifier = modifier.size(AppButtonDefaults.iconSpacingMedium),
        tint = tint
    )
}

/**
 * Spinner sized by iconSpacingLarge. It is Button's default trailingIcon, so every button built
 * here carries it unless a caller of Button passes another trailingIcon.
 */
@Composable
fun DefaultProgressIndicator(modifier: Modifier = Modifier, color: Color = LocalContentColor.current) {
    // Inside Button, LocalContentColor holds the content color, so by default the indicator is
    // drawn in that color unless a color is passed.
    CircularProgressIndicator(
        modifier = modifier.size(AppButtonDefaults.iconSpacingLarge),
        color = color
    )
}

/**
 * Text-style button with pink colors, medium typography and the textButton shape. It sets no
 * height, so its size comes from contentPaddingText and its content. It calls Button directly, so
 * unlike the primary variants it gets no focus border.
 */
@Composable
fun TextMediumPinkButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    Button(
        modifier = modifier,
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.textPinkButtonColors(),
        textStyle = AppTheme.typography.medium,
        shape = AppTheme.shapes.textButton,
        contentPadding = AppButtonDefaults.contentPaddingText,
        leadingIcon = leadingIcon
    )
}

/**
 * Same as the pink text button but with green colors and large typography. Here text is the last
 * parameter, so callers can pass it as a trailing lambda; in the other variants text comes second.
 */
@Composable
fun TextLargeGreenButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    // Shape and padding match the pink text button; only the color provider and text style differ.
    Button(
        modifier = modifier,
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.textGreenButtonColors(),
        textStyle = AppTheme.typography.large,
        shape = AppTheme.shapes.textButton,
        contentPadding = AppButtonDefaults.contentPaddingText,
        leadingIcon = leadingIcon
    )
}

//region Primary buttons
@Composable
fun PrimaryLargeBlueButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // minTouchHeight fixes the height of every Large variant. It is chained after the caller's
    // modifier, so a height the caller already set constrains it first, while other caller
    // modifiers still apply. No shape is passed down, so the button takes Button's default
    // AppTheme.shapes.medium.
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.minTouchHeight),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryBlueButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingLarge,
        textStyle = AppTheme.typography.large,
        leadingIcon = leadingIcon
    )
}

@Composable
fun PrimaryLargeGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // Large variants use contentPaddingLarge whether or not leadingIcon is given. Only the Small
    // variants switch padding when an icon is present.
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.minTouchHeight),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryGreenButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingLarge,
        textStyle = AppTheme.typography.large,
        leadingIcon = leadingIcon
    )
}

@Composable
fun PrimaryLargePinkButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.minTouchHeight),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryPinkButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingLarge,
        textStyle = AppTheme.typography.large,
        leadingIcon = leadingIcon
    )
}

/**
 * Each primary wrapper forwards its interactionSource. A caller who passes one shared source can
 * observe the same focus that drives this button's border and colors.
 */
@Composable
fun PrimaryLargeWhiteButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.minTouchHeight),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryWhiteButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingLarge,
        textStyle = AppTheme.typography.large,
        leadingIcon = leadingIcon
    )
}

/**
 * Medium variants pair buttonHeightMedium with contentPaddingMedium and medium typography.
 */
@Composable
fun PrimaryMediumBlueButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.buttonHeightMedium),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryBlueButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingMedium,
        textStyle = AppTheme.typography.medium,
        leadingIcon = leadingIcon
    )
}

@Composable
fun PrimaryMediumGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.buttonHeightMedium),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryGreenButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingMedium,
        textStyle = AppTheme.typography.medium,
        leadingIcon = leadingIcon
    )
}

/**
 * Same height, padding and text style as the other medium variants; only the color provider
 * differs.
 */
@Composable
fun PrimaryMediumWhiteButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.buttonHeightMedium),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryWhiteButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingMedium,
        textStyle = AppTheme.typography.medium,
        leadingIcon = leadingIcon
    )
}

/**
 * Small variants choose padding by whether leadingIcon is null. Null gives contentPaddingSmall and
 * any icon gives iconPadding, so adding or removing an icon changes the inner spacing as well as
 * the content.
 */
@Composable
fun PrimarySmallBlueButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // Every argument is named, so the different order used here does not change which value goes
    // where.
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.buttonHeightSmall),
        enabled = enabled,
        onClick = onClick,
        text = text,
        selected = selected,
        colors = AppButtonDefaults.primaryBlueButtonColors(),
        interactionSource = interactionSource,
        contentPadding = if (leadingIcon == null) AppButtonDefaults.contentPaddingSmall else AppButtonDefaults.iconPadding,
        textStyle = AppTheme.typography.small,
        leadingIcon = leadingIcon
    )
}

@Composable
fun PrimarySmallGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.buttonHeightSmall),
        enabled = enabled,
        selected = selected,
        onClick = onClick,
        interactionSource = interactionSource,
        text = text,
        colors = AppButtonDefaults.primaryGreenButtonColors(),
        contentPadding = if (leadingIcon == null) AppButtonDefaults.contentPaddingSmall else AppButtonDefaults.iconPadding,
        textStyle = AppTheme.typography.small,
        leadingIcon = leadingIcon
    )
}

@Composable
fun PrimarySmallPinkButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.buttonHeightSmall),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryPinkButtonColors(),
        contentPadding = if (leadingIcon == null) AppButtonDefaults.contentPaddingSmall else AppButtonDefaults.iconPadding,
        textStyle = AppTheme.typography.small,
        leadingIcon = leadingIcon
    )
}

/**
 * Same small height, padding rule and typography as the other small primary variants, with white
 * colors.
 */
@Composable
fun PrimarySmallWhiteButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        modifier = modifier.height(AppButtonDefaults.buttonHeightSmall),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.primaryWhiteButtonColors(),
        contentPadding = if (leadingIcon == null) AppButtonDefaults.contentPaddingSmall else AppButtonDefaults.iconPadding,
        textStyle = AppTheme.typography.small,
        leadingIcon = leadingIcon
    )
}

/**
 * Shared base for the primary variants. It adds a border only while the interactionSource reports
 * focus and passes everything else to Button unchanged. It has no border parameter, so a primary
 * button cannot be given a permanent outline through it.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    modifierInner: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppButtonDefaults.elevation(),
    colors: ButtonColorProvider,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    // collectIsFocusedAsState turns focus interactions into Compose state. The border below is
    // therefore recomputed on each focus gain or loss.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Outline the button while it has focus
    val focusBorder = if (isFocused) BorderStroke(AppButtonDefaults.borderWidth, Color.Black.copy(alpha = 0.5f)) else null

    // No shape is passed, so primary buttons get Button's default AppTheme.shapes.medium rather
    // than the textButton shape.
    Button(
        onClick = onClick,
        modifier = modifier,
        modifierInner = modifierInner,
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        elevation = elevation,
        border = focusBorder,
        colors = colors,
        contentPadding = contentPadding,
        textStyle = textStyle,
        text = text,
        leadingIcon = leadingIcon
    )
}
//endregion

//region Secondary buttons
@Composable
fun SecondaryLargeGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // Secondary variants pass an outline built from enabled, so the border can differ between
    // enabled and disabled buttons. SecondaryButton then removes it while the button is focused.
    SecondaryButton(
        modifier = modifier.height(AppButtonDefaults.minTouchHeight),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.secondaryGreenButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingLarge,
        textStyle = AppTheme.typography.large,
        border = AppButtonDefaults.outlinedGreenBorder(enabled),
        leadingIcon = leadingIcon
    )
}

@Composable
fun SecondaryLargePinkButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    SecondaryButton(
        modifier = modifier.height(AppButtonDefaults.minTouchHeight),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.secondaryPinkButtonColors(),
        contentPadding = AppButtonDefaults.contentPaddingLarge,
        textStyle = AppTheme.typography.large,
        border = AppButtonDefaults.outlinedPinkBorder(enabled),
        leadingIcon = leadingIcon
    )
}

/**
 * Small secondary follows the same rule as the small primaries: contentPaddingSmall without an
 * icon, iconPadding with one. It also keeps the green outline.
 */
@Composable
fun SecondarySmallGreenButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    SecondaryButton(
        modifier = modifier.height(AppButtonDefaults.buttonHeightSmall),
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        text = text,
        colors = AppButtonDefaults.secondaryGreenButtonColors(),
        contentPadding = if (leadingIcon == null) AppButtonDefaults.contentPaddingSmall else AppButtonDefaults.iconPadding,
        textStyle = AppTheme.typography.small,
        border = AppButtonDefaults.outlinedGreenBorder(enabled),
        leadingIcon = leadingIcon
    )
}

/**
 * Base for the secondary variants. The caller's border is drawn except while focused, when no
 * border is drawn at all. With border left null, the button is never outlined.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    modifierInner: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppButtonDefaults.elevation(),
    border: BorderStroke? = null,
    colors: ButtonColorProvider,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    // Despite the variable name, the value read here is focus state; hover interactions on the
    // source do not change it.
    val isHovered by interactionSource.collectIsFocusedAsState()
    // The outline is hidden while the button has focus
    val borderValue = if (!isHovered) border else null

    Button(
        onClick = onClick,
        modifier = modifier,
        modifierInner = modifierInner,
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        elevation = elevation,
        border = borderValue,
        colors = colors,
        contentPadding = contentPadding,
        textStyle = textStyle,
        text = text,
        leadingIcon = leadingIcon
    )
}
//endregion

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    modifierInner: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppButtonDefaults.elevation(),
    shape: Shape = AppTheme.shapes.medium,
    border: BorderStroke? = null,
    colors: ButtonColorProvider,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: @Composable () -> Unit = { DefaultProgressIndicator() }
) {
    // This reads the focus state of interactionSource, not a press state, so both colors below
    // change when the button gains focus. The same source goes to Surface and to
    // elevation, so all three follow one stream of interactions.
    val isPressed by interactionSource.collectIsFocusedAsState()
    // Both colors are read by delegation from State objects returned by ButtonColorProvider, so
    // this composable recomposes when those values change with enabled or focus.
    val containerColor by colors.backgroundColor(enabled, isPressed)
    val contentColor by colors.contentColor(enabled, isPressed)
    // Both locals receive the content color. Icons, text and DefaultProgressIndicator drawn
    // inside ButtonTextLambda read it as their default; DefaultProgressIndicator takes its default
    // color from LocalContentColor.
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
    ) {
        // Surface receives the click handler, enabled flag, shape, border and interactionSource.
        // Its elevation comes from ButtonElevation for the same enabled and interactionSource, or
        // 0 dp when elevation is null. Its contentColor has alpha forced to 1: a provider color at
        // alpha 0.38 reaches Surface at 1.0, while the LocalContentColor provided above keeps
        // 0.38.
        Surface(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            color = containerColor,
            contentColor = contentColor.copy(alpha = 1f),
            border = border,
            elevation = elevation?.elevation(enabled, interactionSource)?.value ?: Dp(0f),
            interactionSource = interactionSource
        ) {
            // modifier sizes the Surface, while modifierInner goes to the inner content. selected
            // is passed as isLoading and trailingIcon as loadingContent, so every wrapper's
            // selected flag and the default spinner end up here. renderText() is called on the new
            // instance inside the Surface content.
            ButtonTextLambda(
                leadingIcon = leadingIcon,
                loadingContent = trailingIcon,
                modifier = modifierInner,
                isLoading = selected,
                padding = contentPadding,
                textStyle = textStyle,
                content = text
            ).renderText()
        }
    }
}
