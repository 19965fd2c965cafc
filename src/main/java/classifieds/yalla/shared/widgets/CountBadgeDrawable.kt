/*
 * Pink rounded badge that draws a count with a text layout centred inside it. setCount picks the
 * text and an extra height padding. measureBadge turns these into a fixed 16dp width and a height
 * of at least 16dp. layout then places the rectangle and centres the text. The order is setCount,
 * then measure, then layout, then draw.
 */
package classifieds.yalla.shared.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxInt
import app.resources2.ColorIds

class CountBadgeDrawable(private val anchorView: View) : LayoutElement() {

    private val offsetSmall = 8.dpToPxInt()
    private val offsetLarge = 16.dpToPxInt()

    /**
     * Extra height added to the text: zero with no count, 8dp otherwise.
     */
    private var countOffset: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = anchorView.context.resolveColor(ColorIds.pink)
    }

    private var radius = 0f
    private var radiusX = 0f
    private var radiusY = 0f

    private val bounds = RectF()

    private val badgeText = TextLayoutDrawable(anchorView).apply {
        setTypeface(anchorView.context.getUbuntuMediumTypeface())
        setTextColor(anchorView.context.resolveColor(ColorIds.white))
        setTextSize(12.spToPxInt())
        setSingleLine(true)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(bounds, radiusX, radiusY, paint)
        badgeText.onDraw(canvas)
    }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        bounds.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        // Centers the text inside the badge.
        val l1 = left + (right - left - badgeText.width) / 2

        val t2 = top + (bottom - top - badgeText.height) / 2

        badgeText.onLayout(changed, l1, t2, l1 + badgeText.width, t2 + badgeText.height)

        // Radii are half the 16dp width, so the badge ends are fully round; a badge exactly 16dp
        // tall is a circle.
        radiusX = width / 2f
        radiusY = width / 2f
        radius = width / 2f
    }

    fun measureBadge(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The width spec is ignored; the text is measured with its natural width.
        badgeText.measureContent(ViewGroup.LayoutParams.WRAP_CONTENT, heightMeasureSpec)

        var contentHeight: Int = badgeText.height + countOffset

        // At density 1, a 14 px text plus 8 px offset gives a 22 px height, while a shorter total
        // is raised to 16.
        if (contentHeight < offsetLarge) contentHeight = offsetLarge

        height = contentHeight
        width = offsetLarge
    }

    fun measureFromSpec(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are decoded from the specs and passed on as plain numbers.
        val measureWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val measureHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        measureBadge(measureWidth, measureHeight)
    }

    fun setCount(count: Int) {
        val text: String?
        when {
            count == 0 -> {
                text = null
                countOffset = 0
            }
            count > 99 -> {
                text = "99+"
                countOffset = offsetSmall
            }
            else -> {
                text = count.toString()
                countOffset = offsetSmall
            }
        }
        badgeText.text = text
    }
}
