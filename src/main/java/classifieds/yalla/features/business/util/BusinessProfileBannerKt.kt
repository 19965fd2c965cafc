/*
 * Provides a Compose modifier that paints a banner background behind the wrapped content. The
 * background is a rounded rectangle filled with a two-colour linear gradient, with a translucent
 * wave shape drawn over its right side. The public extension only forwards its arguments to the
 * private drawing routine. That routine runs inside drawWithContent, so drawContent comes last and
 * the content sits on top of both layers. Shapes are sized from the passed size, not from the draw
 * scope's own size.
 */
package classifieds.yalla.features.business.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

fun Modifier.drawBusinessProfileBannerBackground(
    size: IntSize,
    gradientStartColor: Color,
    gradientEndColor: Color,
    waveColor: Color
) = drawWithContent {
    drawBannerWave(gradientStartColor, gradientEndColor, size, waveColor, this)
}

private fun drawBannerWave(
    gradientStartColor: Color,
    gradientEndColor: Color,
    size: IntSize,
    waveColor: Color,
    drawScope: ContentDrawScope
) {
    with(drawScope) {
        // The 12 dp radius is converted to pixels for the current density, so at density 2 it is
        // 24 px. The same value rounds the gradient rectangle and the wave's right corners.
        val radius = 12.dp.toPx()
        val cornerRadius = CornerRadius(radius, radius)
        // Brush.linearGradient without offsets spreads the gradient across the draw area from its
        // top-left to its bottom-right.
        drawRoundRect(
            brush = Brush.linearGradient(
                listOf(gradientStartColor, gradientEndColor)
            ),
            topLeft = Offset.Zero,
            size = size.toSize(),
            cornerRadius = cornerRadius
        )
        // Shape over the right part of the banner: rounded right corners and a curved left edge.
        val path = Path().apply {
            // The path starts on the bottom edge, one radius left of the right corner. For a 300 x
            // 100 px banner with a 24 px radius, that is (276, 100).
            moveTo(size.width - cornerRadius.x, size.height.toFloat())
            quadraticBezierTo(
                size.width.toFloat(),
                size.height.toFloat(),
                size.width.toFloat(),
                size.height - cornerRadius.y
            )
            lineTo(size.width.toFloat(), cornerRadius.y)
            quadraticBezierTo(size.width.toFloat(), 0f, size.width - cornerRadius.x, 0f)
            // The top edge runs left to 40% of the width, which is 120 px for a 300 px banner. A
            // curve controlled at mid-height then bends down to 2/7 of the width, about 86 px, at
            // the bottom.
            lineTo(size.width / 2.5f, 0f)
            quadraticBezierTo(
                size.width / 3.5f,
                size.height / 2f,
                size.width / 3.5f,
                size.height.toFloat()
            )
            lineTo(size.width.toFloat(), size.height.toFloat())
            close()
        }
        drawPath(
            path = path,
            color = waveColor,
            alpha = 0.1f
        )
        // Drawn after both shapes so the composable's own content appears over the gradient and
        // the wave.
        drawContent()
    }
}
