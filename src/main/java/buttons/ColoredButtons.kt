/*
 * Compose buttons built on two private helpers. FilledButton draws a Material Button with zero
 * elevation at rest, when pressed and when disabled, and sets both enabled and disabled colours
 * from a PrimaryButtonColors. OutlinedColorButton draws an OutlinedButton with a 1 dp border in
 * the content colour and sets only background and content colours. Both use the theme's button
 * shape. Each public function only picks a colour set from AppTheme.colors.buttons and forwards
 * click, content and modifier unchanged.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import ui.button.PrimaryButtonColors
import ui.button.SecondaryButtonColors

/** Filled button in one of the theme's primary button colour sets; the caller supplies the content. */
@Composable
private fun FilledButton(onClick: () -> Unit, colors: PrimaryButtonColors, content: @Composable RowScope.() -> Unit, modifier: Modifier) = Button(
    onClick = onClick,
    modifier = modifier,
    colors = ButtonDefaults.buttonColors(
        backgroundColor = colors.background,
        contentColor = colors.content,
        disabledBackgroundColor = colors.disabledBackground,
        disabledContentColor = colors.disabledContent,
    ),
    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    shape = AppTheme.shapes.button,
    content = content,
)

/** Outlined button in one of the theme's secondary button colour sets, bordered in its content colour. */
@Composable
private fun OutlinedColorButton(onClick: () -> Unit, colors: SecondaryButtonColors, content: @Composable RowScope.() -> Unit, modifier: Modifier) = OutlinedButton(
    onClick = onClick,
    modifier = modifier,
    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colors.background, contentColor = colors.content),
    border = BorderStroke(1.dp, colors.content),
    shape = AppTheme.shapes.button,
    content = content,
)

/** The primary button is filled in the theme's primary (green) set. */
@Composable
fun PrimaryButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) =
    FilledButton(onClick, AppTheme.colors.buttons.green.primary, content, modifier)

/**
 * Uses the same colour set as PrimaryButton, so the two draw alike.
 */
@Composable
fun PrimaryGreenButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) =
    FilledButton(onClick, AppTheme.colors.buttons.green.primary, content, modifier)

/**
 * Filled in the theme's blue primary set, with the disabled colours also taken from that set.
 */
@Composable
fun PrimaryBlueButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) =
    FilledButton(onClick, AppTheme.colors.buttons.blue.primary, content, modifier)

/** The theme's red buttons are its pink set. */
@Composable
fun PrimaryRedButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) =
    FilledButton(onClick, AppTheme.colors.buttons.pink.primary, content, modifier)

/**
 * Unlike the other filled buttons, the white set is passed directly rather than through a primary
 * member, so it is itself a PrimaryButtonColors.
 */
@Composable
fun PrimaryWhiteButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) =
    FilledButton(onClick, AppTheme.colors.buttons.white, content, modifier)

/** The secondary button is outlined in the theme's secondary (green) set. */
@Composable
fun SecondaryButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) =
    OutlinedColorButton(onClick, AppTheme.colors.buttons.green.secondary, content, modifier)

/**
 * Identical to SecondaryButton, because both use the green secondary set.
 */
@Composable
fun SecondaryGreenButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) =
    OutlinedColorButton(onClick, AppTheme.colors.buttons.green.secondary, content, modifier)

/**
 * As with PrimaryRedButton, red here means the theme's pink set, in its secondary variant.
 */
@Composable
fun SecondaryRedButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) =
    OutlinedColorButton(onClick, AppTheme.colors.buttons.pink.secondary, content, modifier)
