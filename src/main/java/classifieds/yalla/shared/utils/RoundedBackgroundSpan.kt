/*
 * Draws text on a rounded rectangle at its own text size. getSize reserves the text width plus
 * horizontal padding on each side. draw fills a rectangle of that same width, then writes the text
 * over it.
 */
package classifieds.yalla.shared.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import classifieds.yalla.shared.dpToPxFloat
import kotlin.math.roundToInt

/**
 * ReplacementSpan, рисующий текст c фоном
 */
class RoundedBackgroundSpan(
    private val textColor: Int,
    private val backgroundColor: Int,
    private val textSize: Float // In Pixel
) : ReplacementSpan() {
    private val cornerRadius = dpToPxFloat(4.0f)
    private val horizontalPadding = dpToPxFloat(8.0f)
    private val verticalPadding = dpToPxFloat(0.0f)
    private val baselineOffset = dpToPxFloat(2.0f)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Copied so the caller's paint keeps its size and color.
        val p = Paint(paint)
        p.setTextSize(textSize)
        p.setColor(textColor)

        val verticalMargin = dpToPxFloat(4.0f)
        // Height is textSize plus 4 dp above and below, since padding is 0. With textSize 36 px
        // and 4 dp = 8 px it is 52 px, measured down from top.
        val height = verticalMargin + verticalPadding + textSize + verticalPadding + verticalMargin
        val rect = RectF(x, top.toFloat(), x + measureWidth(text, start, end, p), top  + height)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p)

        p.setColor(backgroundColor)
        // The baseline sits at top + height minus the margin and baselineOffset; continuing the
        // example with 2 dp = 4 px, it is top + 40.
        canvas.drawText(text, start, end, x + horizontalPadding, top + height - verticalPadding - verticalMargin - baselineOffset, p)
    }

    private fun measureWidth(text: CharSequence, start: Int, end: Int, paint: Paint): Int {
        val textWidth = paint.measureText(text.subSequence(start, end).toString())
        return (horizontalPadding + textWidth + horizontalPadding).roundToInt()
    }

    /**
     * fm is not filled in, so line height stays that of the surrounding text.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = Paint(paint)
        p.setTextSize(textSize)
        return measureWidth(text, start, end, p)
    }
}
