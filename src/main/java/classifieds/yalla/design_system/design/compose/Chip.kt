/*
 * Builds clickable chips for the design system: one base composable turns state into colors,
 * border and elevation, then lays out text with an optional icon, and the other composables pass
 * fixed styling down to it. The base reads focus from the interaction source, asks the color
 * scheme for content and background colors, and provides the content color to children before
 * drawing a surface and a centered row. The primary and secondary variants forward their
 * arguments. The molecule variants add a minimum height, the chip text style and default colors
 * and padding.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Colors depend only on enabled, focused and selected. The border comes from
 * AppChipDefaults.border given selected and the passed border. A null elevation draws at 0.dp.
 */
@Composable
fun Chip(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    iconAtEnd: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppChipDefaults.elevation(),
    shape: Shape = AppTheme.shapes.chip,
    border: BorderStroke? = null,
    colors: ChipColorScheme,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null,
) {
    // Focus is read from the caller's interaction source, so a source shared with other controls
    // also shares their focus for coloring.
    val focused by interactionSource.collectIsFocusedAsState()
    val contentColor by colors.contentColor(enabled, focused)
    val backgroundColor by colors.backgroundColor(enabled, focused, selected)
    val resolvedBorder = AppChipDefaults.border(selected, border)
    // Children read the content color and its alpha through these locals, so text and icons drawn
    // inside take the chip's color without being passed it.
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalContentAlpha provides contentColor.alpha,
    ) {
        // Arguments are positional, so their order must match Surface's parameter list. The
        // surface gets the content color with alpha forced to 1, and the real alpha travels
        // through LocalContentAlpha. For example, a content color at alpha 0.6 reaches the surface
        // at 1.0, while children see 0.6.
        Surface(
            modifier.combinedClickable(
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = onClick,
            ),
            shape,
            backgroundColor,
            contentColor.copy(alpha = 1f),
            resolvedBorder,
            elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
        ) {
            // The text style covers both the text and the icon slot.
            ProvideTextStyle(textStyle) {
                // The minimum size is applied before the padding, so it bounds the whole chip
                // including padding. Center arrangement keeps the content in the middle when the
                // minimum width is larger than the content.
                Row(
                    modifier = contentModifier
                        .defaultMinSize(
                            minWidth = AppChipDefaults.MinWidth,
                            minHeight = AppChipDefaults.MinHeight
                        )
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner row keeps icon and text together so the outer row centers them as
                    // one unit.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The icon goes before the text unless iconAtEnd is set.
                        if (!iconAtEnd && icon != null) {
                            icon()
                            // The 8dp gap is added only when an icon exists, so a text-only chip
                            // has no stray space.
                            Spacer(Modifier.width(8.dp))
                        }
                        text()
                        if (iconAtEnd && icon != null) {
                            // Mirrors the leading case: the gap comes before the trailing icon.
                            Spacer(Modifier.width(8.dp))
                            icon()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Forwards everything except a long-click handler, so these chips get Chip's null default and
 * respond only to plain clicks. The shape always takes Chip's default.
 */
@Composable
fun PrimaryChip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    iconAtEnd: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppChipDefaults.elevation(),
    border: BorderStroke? = null,
    colors: ChipColorScheme,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null,
) {
    Chip(
        onClick = onClick,
        modifier = modifier,
        contentModifier = contentModifier,
        enabled = enabled,
        selected = selected,
        iconAtEnd = iconAtEnd,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        textStyle = textStyle,
        text = text,
        icon = icon,
    )
}

/**
 * Same as PrimaryChip, but it also forwards onLongClick.
 */
@Composable
fun SecondaryChip(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    iconAtEnd: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = AppChipDefaults.elevation(),
    border: BorderStroke? = null,
    colors: ChipColorScheme,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null,
) {
    Chip(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier,
        contentModifier = contentModifier,
        enabled = enabled,
        selected = selected,
        iconAtEnd = iconAtEnd,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        textStyle = textStyle,
        text = text,
        icon = icon,
    )
}

/**
 * Adds the molecule minimum height and the chip text style. Colors default to the primary scheme,
 * and no border is passed.
 */
@Composable
fun PrimaryMoleculeChip(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    iconAtEnd: Boolean = false,
    contentPadding: PaddingValues = AppChipDefaults.ContentPadding,
    colors: ChipColorScheme = AppChipDefaults.primaryColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null,
) {
    PrimaryChip(
        onClick = onClick,
        modifier = modifier.heightIn(min = AppChipDefaults.MoleculeMinHeight),
        enabled = enabled,
        selected = selected,
        iconAtEnd = iconAtEnd,
        interactionSource = interactionSource,
        colors = colors,
        contentPadding = contentPadding,
        textStyle = AppTheme.typography.chipText,
        text = text,
        icon = icon,
    )
}

/**
 * Colors are always derived from selected and the border from enabled, so callers can't override
 * either here, unlike on PrimaryMoleculeChip.
 */
@Composable
fun SecondaryMoleculeChip(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    iconAtEnd: Boolean = false,
    contentPadding: PaddingValues = AppChipDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null,
) {
    SecondaryChip(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier.heightIn(min = AppChipDefaults.MoleculeMinHeight),
        colors = AppChipDefaults.secondaryColors(selected),
        textStyle = AppTheme.typography.chipText,
        border = AppChipDefaults.secondaryBorder(enabled),
        enabled = enabled,
        selected = selected,
        iconAtEnd = iconAtEnd,
        interactionSource = interactionSource,
        contentPadding = contentPadding,
        text = text,
        icon = icon,
    )
}
