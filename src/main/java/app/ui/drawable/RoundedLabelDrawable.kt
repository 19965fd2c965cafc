/*
 * Draws a single-line, centred text label on an accent-coloured pill whose corner radius is half
 * its shorter side. setText builds an unbounded layout that only feeds the intrinsic size.
 * onBoundsChange builds the width-limited, ellipsized layout that draw paints, together with its
 * centred offset and the background rectangle. Both layouts come from one shared
 * TextLayoutBuilder, which keeps the last text and max width set on it.
 */
package app.ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import app.resources2.ColorIds
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import kotlin.math.max
import kotlin.math.min

class RoundedLabelDrawable(
    context: Context
) : Drawable() {

    private var textLayout: Layout? = null
    private var cornerRadius: Float = 0f

    private val textColor = context.resolveColor(ColorIds.themed_submit_button_text_color)

    // Built again for each new text, not limited in width; only used for the intrinsic size.
    private var textLayoutLazy: Layout? = null

    private val textBuilder = TextLayoutBuilder()
        .setTypeface(context.getUbuntuMediumTypeface())
        .setTextColor(textColor)
        .setTextSize(DimensionUtils.spToPxInt(14))
        .setLineHeight(DimensionUtils.spToPxFloat(24f))
        .setEllipsize(TextUtils.TruncateAt.END)
        .setSingleLine(true)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)

    private val textOffset = PointF()

    private val textBounds = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resolveColor(ColorIds.accent)
    }

    private val verticalPadding = DimensionUtils.dpToPxInt(4)

    private val horizontalPadding = DimensionUtils.dpToPxInt(16)

    private val minHeight = DimensionUtils.dpToPxInt(32)

    fun setText(text: String) {
        textBuilder.setText(text)
        // This also leaves the shared builder's max width at Int.MAX_VALUE, which onBoundsChange
        // sets back from the bounds before building the drawn layout.
        textLayoutLazy = textBuilder.setMaxWidth(Int.MAX_VALUE).build()
        // With bounds already set, the drawn layout is rebuilt for the new text at once.
        if (!bounds.isEmpty) onBoundsChange(bounds)
        // Requests a redraw so the new text appears even when the bounds did not change.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(
            textBounds,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )

        textLayout?.run {
            canvas.save()
            canvas.translate(textOffset.x, textOffset.y)
            draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Alpha and colour filters are ignored here, so the label keeps its own paint and text
     * colours.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun getIntrinsicHeight(): Int {
        // At density 2 (8px padding each side, 64px minimum), a 40px layout gives 56, which is
        // raised to 64.
        val textHeight = (textLayoutLazy?.height ?: 0) + verticalPadding * 2
        return max(textHeight, minHeight)
    }

    override fun getIntrinsicWidth(): Int {
        // Uses the full, unellipsized text width plus 16dp on each side, or just the padding when
        // no text was set.
        return (textLayoutLazy?.width ?: 0) + horizontalPadding * 2
    }

    override fun onBoundsChange(bounds: Rect) {
        textBounds.set(bounds)

        // Integer division gives half the shorter side, so bounds of 200x63 give radius 31 and the
        // ends are fully round.
        val cornerRadius = min(bounds.width(), bounds.height()) / 2

        // Text may use the bounds width minus 16dp per side; longer text is cut with an ellipsis
        // at the end.
        val textWidth = textBounds.width() - horizontalPadding * 2
        val textLayout = textBuilder.setMaxWidth(textWidth.toInt()).build()

        textLayout?.run {
            // Centres the layout in the bounds, and together with the builder's centre alignment
            // this places the text in the middle both ways.
            textOffset.set(
                textBounds.centerX() - width / 2,
                textBounds.centerY() - height / 2
            )
        }

        this.textLayout = textLayout

        this.cornerRadius = cornerRadius.toFloat()
    }
}
