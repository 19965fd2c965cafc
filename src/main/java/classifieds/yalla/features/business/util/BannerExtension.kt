/*
 * Paints the business profile banner behind its content: a rounded horizontal-gradient card with a
 * faint decorative shape along the right edge. Drawing happens in three ordered layers (gradient,
 * shape, then content), so the content always sits on top.
 */
package classifieds.yalla.features.business.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

fun Modifier.drawBusinessProfileBannerBackground(
    boxSize: IntSize,
    startGradientColor: Color,
    endGradientColor: Color,
    circleColor: Color,
): Modifier = drawWithContent {
    // The same 12dp radius rounds the gradient card and offsets the shape's right-hand corners, so
    // the shape follows the card's rounded outline.
    val cornerRadius = CornerRadius(12.dp.toPx(), 12.dp.toPx())

    drawRoundRect(
        brush = Brush.horizontalGradient(
            listOf(
                startGradientColor,
                endGradientColor
            )
        ),
        size = boxSize.toSize(),
        cornerRadius = cornerRadius
    )

    // Decorative shape along the right edge with rounded right corners and a curved left side
    val circlePath = Path().apply {
        // The path starts on the bottom edge, one corner radius in from the right.
        moveTo(boxSize.width - cornerRadius.x, boxSize.height.toFloat())
        quadraticBezierTo(
            boxSize.width.toFloat(), boxSize.height.toFloat(),
            boxSize.width.toFloat(), boxSize.height - cornerRadius.y
        )
        lineTo(boxSize.width.toFloat(), cornerRadius.y)
        quadraticBezierTo(
            boxSize.width.toFloat(), 0f,
            boxSize.width - cornerRadius.x, 0f
        )
        // For a 350px-wide box, the shape's top-left point is at x = 140 (350 / 2.5).
        lineTo(boxSize.width / 2.5f, 0f)
        // The curve bends down to x = 100 (350 / 3.5) on the bottom edge, which makes the left
        // side concave.
        quadraticBezierTo(
            boxSize.width / 3.5f, boxSize.height / 2f,
            boxSize.width / 3.5f, boxSize.height.toFloat()
        )
        lineTo(boxSize.width.toFloat(), boxSize.height.toFloat())
        close()
    }

    // The low alpha keeps the shape as a subtle tint over the gradient.
    drawPath(
        path = circlePath,
        color = circleColor,
        alpha = 0.1f
    )

    // Content is drawn last so it stays above both background layers.
    drawContent()
}
