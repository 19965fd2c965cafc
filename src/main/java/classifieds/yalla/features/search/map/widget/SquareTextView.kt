/*
 * Text view that sets its width and height to the larger of its two measured sides and shifts its
 * drawing to center the content in the added space. onMeasure computes the square size and the
 * offsets, and draw then uses those offsets, so each drawing uses the offsets from the latest
 * measure pass.
 */
package classifieds.yalla.features.search.map.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import kotlin.math.max

class SquareTextView : MaterialTextView {

    private var offsetX = 0

    private var offsetY = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    override fun draw(canvas: Canvas) {
        // Shifting by half the gap centers the content; for example, width 40 and height 30 give
        // offsetY 10, so the content moves 5 pixels down.
        canvas.translate(
            (offsetX / 2).toFloat(),
            (offsetY / 2).toFloat(),
        )
        super.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        val height = measuredHeight
        val newDimension = max(width, height)

        // Equal sides take the else branch, where both offsets become zero.
        if (width > height) {
            offsetX = 0
            offsetY = width - height
        } else {
            offsetX = height - width
            offsetY = 0
        }

        setMeasuredDimension(newDimension, newDimension)
    }
}
