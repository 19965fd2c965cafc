/*
 * Compose submit buttons coloured from app colour resources rather than from the theme.
 * submitButton fills with the accent colour, uses white content and has zero elevation. The two
 * outlined variants only choose accent or pink and pass it to outlinedColoredSubmitButton. Every
 * variant forwards enabled, and none sets a shape, so Material's default button shape applies.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lalafo.R.color as ColorIds

/** Filled accent submit button with white content; the caller supplies the content (its label). */
@Composable
fun submitButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(ColorIds.accent), contentColor = Color.White),
    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    content = content,
)

/** Outlined submit button: accent border and content on a transparent background. */
@Composable
fun outlinedSubmitButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = outlinedColoredSubmitButton(onClick, modifier, enabled, colorResource(ColorIds.accent), content)

/** Outlined submit button in pink: pink border and content on a transparent background. */
@Composable
fun outlinedPinkSubmitButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = outlinedColoredSubmitButton(onClick, modifier, enabled, colorResource(ColorIds.pink), content)

/**
 * One colour paints both the 1 dp border and the content. The border stroke is fixed, so it keeps
 * that colour when enabled is false; only the content switches, to outlinedButtonColors' default
 * disabled colour.
 */
@Composable
private fun outlinedColoredSubmitButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    color: Color,
    content: @Composable RowScope.() -> Unit,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    border = BorderStroke(1.dp, color),
    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = color),
    content = content,
)
