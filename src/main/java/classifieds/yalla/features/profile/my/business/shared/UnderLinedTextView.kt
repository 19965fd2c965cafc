/*
 * Draws a text view with a light-grey line along its bottom edge, painted over the text in onDraw.
 */
package classifieds.yalla.features.profile.my.business.shared

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView

class UnderLinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Public, so callers can change the line's color or width; changes show on the next redraw.
     */
    val underlinePaint = Paint()

    init {
        underlinePaint.color = context.resolveColor(ColorIds.grey_light)
        underlinePaint.strokeWidth = DimensionUtils.dpToPxFloat(3f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startX = 0f
        // The 3dp stroke is centered on y = height, so half of it lies below the view's bottom
        // edge.
        val startY = height.toFloat()
        val endX = width.toFloat()
        val endY = height.toFloat()
        canvas.drawLine(startX, startY, endX, endY, underlinePaint)
    }
}
