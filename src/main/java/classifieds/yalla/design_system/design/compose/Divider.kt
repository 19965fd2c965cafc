/*
 * Supplies three divider variants that all draw through the Material Divider and differ only in
 * their default colour and thickness.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A 0.dp thickness equals Dp.Hairline, which Material draws as a single physical pixel.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.onBackground.extraLightGrey,
    thickness: Dp = 0.dp,
    startIndent: Dp = 0.dp
) {
    MaterialDivider(modifier, color, thickness, startIndent)
}

@Composable
fun ThickDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 16.dp,
    startIndent: Dp = 0.dp
) {
    // Leaves the colour unset, so the 16dp band takes Divider's extra-light-grey default.
    Divider(
        modifier = modifier,
        thickness = thickness,
        startIndent = startIndent,
    )
}

/**
 * A one-dp line in the divider colour.
 */
@Composable
fun ThinDivider(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.stroke.divider,
    thickness: Dp = Spacing.dividerThickness,
    startIndent: Dp = 0.dp
) {
    // Arguments are positional and follow Divider's parameter order exactly.
    Divider(modifier, color, thickness, startIndent)
}
