/*
 * Exposes the Material Surface in this package under the design system's names. The first overload
 * draws a plain container, and the second makes the whole surface clickable. SurfaceLayout
 * forwards its arguments by position to the first overload. By default a surface is flat,
 * rectangular, in the Material surface color and without a border, and content color follows
 * contentColorFor of the chosen color.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Not clickable. When color is not one of the Material palette colors, contentColorFor finds no
 * match and the content keeps the current content color.
 */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) = androidx.compose.material.Surface(
    modifier = modifier,
    shape = shape,
    color = color,
    contentColor = contentColor,
    border = border,
    elevation = elevation,
    content = content
)

/**
 * The opt-in is needed because the Material onClick Surface overload is marked experimental. The
 * interaction source is remembered per call site unless one is passed; pass a shared one to
 * observe presses elsewhere. When enabled is false, the surface is still drawn but ignores clicks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) = androidx.compose.material.Surface(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    color = color,
    contentColor = contentColor,
    border = border,
    elevation = elevation,
    interactionSource = interactionSource,
    content = content
)

/** The design-system surface under the name its callers use. */
@Composable
fun SurfaceLayout(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) = Surface(modifier, shape, color, contentColor, border, elevation, content)
