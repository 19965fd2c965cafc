/*
 * Draws a red banner with a warning icon on the left and a text block to its right, at least 60dp
 * tall. onMeasure measures the text in the width left after padding, the icon and a 16dp gap.
 * onSizeChanged sets the background rectangle and centers the icon vertically, 16dp from the left
 * edge. onLayout positions the text, and onDraw paints background, icon and text in that order.
 */
package classifieds.yalla.features.ad.page.my.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import kotlin.math.max
import app.resources2.ColorIds
import app.resources2.DrawableIds

class PendingPaymentStatusView(context: Context) : View(context) {

    /**
     * Public so callers can set the text; this view measures, lays out and draws it.
     */
    val textCell = TextLayoutDrawable(this)
            .setTypeface(getUbuntuRegularTypeface(context))
            .setTextSize(14.spToPxInt())
            .setTextColorResource(ColorIds.white)
            .setLetterSpacing(21f.spToPxFloat())

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.resolveColor(ColorIds.red) }
    private val drawRect = RectF()
    private val icon = context.loadDrawable(DrawableIds.ic_ppv_warning)

    private val dimen16dp = 16.dpToPxInt()
    private val dimen8dp = 8.dpToPxInt()

    override fun hasOverlappingRendering(): Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(drawRect, bgPaint)
        icon.draw(canvas)
        textCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The text starts after the left padding, the icon width and a 16dp gap, e.g. 16 + 24 + 16
        // = 56.
        val paddingStart = paddingLeft + icon.intrinsicWidth + dimen16dp
        val contentBottom = bottom - top - paddingBottom
        // text is vertically centered between the top padding and the bottom padding
        val textTop = (paddingTop + contentBottom - textCell.height) / 2
        textCell.onLayout(changed, paddingStart, textTop, paddingStart + textCell.width, textTop + textCell.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val measuredWidth = width - paddingLeft - paddingRight
        val paddingHeight = paddingTop + paddingBottom
        textCell.measureContent(measuredWidth - dimen16dp - icon.intrinsicWidth, 0)
        // The height grows with the text but never drops below 60dp.
        setMeasuredDimension(width, max(paddingHeight + textCell.height, 60.dpToPxInt()))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        drawRect.set(0f, 0f, w.toFloat(), h.toFloat())
        val top = (h - icon.intrinsicHeight) / 2
        icon.setBounds(dimen16dp, top, dimen16dp + icon.intrinsicWidth, top + icon.intrinsicHeight)
    }

    /**
     * Accepting the icon here lets its invalidation requests redraw this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean = icon == who || super.verifyDrawable(who)
}
