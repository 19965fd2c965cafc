/*
 * Draws a rounded grey bar 40dp wide and 4dp tall, centred horizontally near the top of a
 * ViewGroup that has no children, over a header background drawable. onLayout stores the bar's
 * bounds in the shared rect and onDraw paints that rect, so the bar appears in place only after a
 * layout pass has run.
 */
package classifieds.yalla.features.search.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setBackgroundDrawableRes
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

class BottomSheetButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val cornerRadius = DimensionUtils.dpToPx(2)
    private val rectHeight = DimensionUtils.dpToPx(4)
    private val topMargin = DimensionUtils.dpToPx(8)
    private val rectWidth = DimensionUtils.dpToPx(40)

    private val rect = RectF()
    private val paint: Paint

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColorCompat(ColorIds.grey_light)
        }
        // ViewGroup skips onDraw by default, so without this the bar would never be painted.
        setWillNotDraw(false)
        setBackgroundDrawableRes(DrawableIds.dialog_feed_header_bkg)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    override fun hasOverlappingRendering() = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // For example, in a 360px-wide view with a 40px bar, the bar spans x from 160 to 200. Its
        // top sits topMargin below paddingTop.
        val centerX = (r - l) / 2f
        val top = topMargin + paddingTop.toFloat()
        rect.set(
                centerX - rectWidth / 2f, top,
                centerX + rectWidth / 2f, top + rectHeight
        )
    }
}
