/*
 * Draws a speech-bubble shape: a filled rounded rectangle with a small downward triangle at its
 * bottom centre, holding one line of title text. setText builds the text layout, and the intrinsic
 * size comes from that layout plus fixed padding. onBoundsChange precomputes the body rectangle
 * and tail path, and draw fills both with the same paint. setText must run before draw or any size
 * query, since titleLayout is lateinit.
 */
package classifieds.yalla.features.ad.page.renderer

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import app.resources2.ColorIds
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxInt
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout

class MapBubbleDrawable(
    private val context: Context
) : Drawable() {
    private val radius = dpToPxFloat(8f)
    private val rectF = RectF()
    private val taleHeight = dpToPxInt(8)
    private val taleWidth = dpToPxInt(16)
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.color = context.resolveColor(ColorIds.map_bubble)
    }

    /**
     * Set only by setText; draw and both intrinsic size getters read it.
     */
    private lateinit var titleLayout: Layout
    private val dimen6dp = dpToPxInt(6)
    private val dimen12dp = dpToPxInt(12)
    private val dimen16dp = dpToPxInt(16)

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (bounds.isEmpty) return
        // rectF and path are built in onBoundsChange, so draw only fills shapes that already
        // exist.
        canvas.drawRoundRect(rectF, radius, radius, paint)
        canvas.drawPath(path, paint)

        canvas.save()
        // The text starts 16dp in from the left, which is half of the width padding, and 6dp down,
        // which matches the top padding in getIntrinsicHeight.
        canvas.translate(
            dimen16dp + bounds.left.toFloat(),
            dimen6dp + bounds.top.toFloat()
        )
        titleLayout.draw(canvas)
        canvas.restore()
    }

    override fun getIntrinsicHeight(): Int {
        // Six dp above the text and twelve below it; when the bounds have this height, the body
        // ends 8dp (the tail) above the bottom, leaving 4dp of bubble under the text.
        return dimen6dp + dimen12dp + titleLayout.height
    }

    override fun getIntrinsicWidth(): Int {
        return dimen16dp * 2 + titleLayout.width
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Rounded body leaves room for the tail, which points down from the bottom centre.
        rectF.set(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom - taleHeight.toFloat()
        )
        path.reset()
        // taleWidth / 2 is integer division. For example, with a 32px tail and a body from x=0 to
        // 200, the base runs from 84 to 116 and the tip sits at x=100, taleHeight below the body.
        path.moveTo(rectF.centerX() - taleWidth / 2, rectF.bottom)
        path.lineTo(
            rectF.centerX(),
            rectF.bottom + taleHeight
        )
        path.lineTo(
            rectF.centerX() + taleWidth / 2,
            rectF.bottom
        )
        path.close()
    }

    /**
     * The layout is single-line, so the intrinsic width grows with the title instead of wrapping.
     */
    fun setText(title: String) {
        titleLayout = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(context.resolveColor(ColorIds.primary_text))
            .setTextSize(spToPxInt(14))
            .setSingleLine(true)
            .setText(title)
            .build()!!
    }

}
