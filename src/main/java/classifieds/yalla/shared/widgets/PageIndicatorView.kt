/*
 * Shows a "current - total" page counter as text centred on a rounded badge that is set as the
 * view background. The text is measured, laid out and drawn through a TextLayoutDrawable bound to
 * this view. setCurrentPage takes a zero-based index and stores it one-based. setCounter stores
 * the total. Both rebuild the text from the two stored numbers, so they can be called in either
 * order.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import app.resources2.ColorIds

class PageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val background: GradientDrawable
    private val indicatorPadding = DimensionUtils.dpToPxInt(8)
    private val textCell: TextLayoutDrawable
    private var counter = 0
    /**
     * Stored one-based; starts at 1, so text set through setCounter before any page change reads
     * "1 - total".
     */
    private var currentPage = 1

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Centres the text cell inside the view's own size.
        val cellLeft = (r - l - textCell.width) / 2
        val cellTop = (b - t - textCell.height) / 2
        textCell.onLayout(
            changed, cellLeft, cellTop, cellLeft + textCell.width, cellTop + textCell.height
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val padding = indicatorPadding
        val height = MeasureSpec.getSize(heightMeasureSpec)
        textCell.measure(-2, height)
        // The width is the text plus 8 dp on each side, e.g. 40+8+8 = 56 px at a density of 1. The
        // height is the spec size.
        val width = padding + padding + textCell.width
        setMeasuredDimension(width, height)
    }

    fun setCounter(counter: Int) {
        this.counter = counter
        textCell.setText("$currentPage - $counter")
    }

    fun setCurrentPage(currentPage: Int) {
        // Example: setCurrentPage(0) stores 1 and shows "1 - counter".
        this.currentPage = currentPage + 1
        textCell.setText("${this.currentPage} - $counter")
    }

    init {
        background = GradientDrawable()
        background.cornerRadius = DimensionUtils.dpToPxFloat(6f)
        background.setColor(context.resolveColor(ColorIds.status_badge_color))
        textCell = TextLayoutDrawable(this)
        textCell.setTypeface(context.getUbuntuMediumTypeface())
        textCell.setTextColor(context.resolveColor(ColorIds.white))
        textCell.setTextSize(DimensionUtils.spToPxInt(14))
        textCell.setSingleLine(true)
        setBackgroundCompat(background)
    }
}
