/*
 * Extends CheckableValueView with a 1dp light grey line along its bottom edge and sets its check
 * drawable to 28dp square. onMeasure grows the requested height by the line's thickness, onLayout
 * places the line in the bottom underlineHeight pixels, and onDraw paints it over whatever the
 * parent draws.
 */
package classifieds.yalla.features.complaint.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.core.content.ContextCompat

import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.widgets.CheckableValueView

import com.lalafo.R

import density.DensityUtils

class ComplaintSingleValueView(context: Context) : CheckableValueView(context) {

    private val underlineRect = Rect()
    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val underlineHeight = DensityUtils.dpToPixels(resources, 1f)

    init {
        underlinePaint.color = ContextCompat.getColor(context, R.color.grey_light)
        checkDrawable.setWidth(dpToPixels(context, 28f))
        checkDrawable.setHeight(dpToPixels(context, 28f))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(underlineRect, underlinePaint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Uses local coordinates: for a 71px-tall view with a 1px line, the rect covers rows 70 to
        // 71 across the full width.
        underlineRect[0, b - t - underlineHeight, r - l] = b - t
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec sizes directly and replaces the size super measured; a 70px EXACTLY
        // height spec gives 71px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) + underlineHeight)
    }
}
