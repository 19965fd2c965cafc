/*
 * Draws a vertical coupon-style separator in one color: a filled half disc bulging down from the
 * top edge, a dashed column of five segments, and a half disc bulging up from the bottom edge.
 * Both arcs use a width-by-width square, so each reaches width / 2 into the area. The dash
 * column's position and length depend only on width and density, never on height.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class CouponDividerDrawBlock(private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) = drawCouponDivider(canvas)

    private fun drawCouponDivider(canvas: DrawScope) {
        with(canvas) {
            val width = size.width
            val height = size.height

            // Radius of both half discs; shifting each square by this amount puts the circle's
            // center exactly on the top or bottom edge.
            val cutOut = width / 2f

            // Half circle cut into the top edge
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = 180f,
                useCenter = true,
                topLeft = Offset(0f, 0f - cutOut),
                size = Size(width, width)
            )

            // Each dash length is half of a dp value, converted with the draw scope's density; at
            // density 1: stroke 1, edgeDash 2.5, dash 5.5, dashGap 3.5 px.
            val strokeWidth = 1.dp.toPx()
            val edgeDash = (5.dp / 2f).toPx()
            val dash = (11.dp / 2f).toPx()
            val dashGap = (7.dp / 2f).toPx()

            // Dashed vertical line, centered horizontally
            var y = width - strokeWidth
            // (width - strokeWidth) / 2 centers the stroke; for width 20 at density 1, y starts at
            // 19 and x is 9.5, so the first short segment spans 19 to 21.5.
            val x = y / 2f
            drawRect(
                color = color,
                topLeft = Offset(x, y),
                size = Size(strokeWidth, edgeDash)
            )

            y += edgeDash + dashGap
            drawRect(
                color = color,
                topLeft = Offset(x, y),
                size = Size(strokeWidth, dash)
            )

            // Each full dash starts one step after the previous one starts; at density 1 step is
            // 9, so the dashes start at 25, 34 and 43.
            val step = dash + dashGap
            y += step
            drawRect(
                color = color,
                topLeft = Offset(x, y),
                size = Size(strokeWidth, dash)
            )

            y += step
            drawRect(
                color = color,
                topLeft = Offset(x, y),
                size = Size(strokeWidth, dash)
            )

            // The closing short segment sits one step past the last dash (52 in the example)
            // without moving y again.
            drawRect(
                color = color,
                topLeft = Offset(x, y + step),
                size = Size(strokeWidth, edgeDash)
            )

            // Half circle cut into the bottom edge
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = -180f,
                useCenter = true,
                topLeft = Offset(0f, height - cutOut),
                size = Size(width, width)
            )
        }
    }
}
