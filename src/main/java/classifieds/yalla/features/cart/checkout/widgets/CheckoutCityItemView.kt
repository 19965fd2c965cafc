/*
 * Lays out a checkable value row that can carry a leading icon and has a footer beneath it. When
 * an icon is set, setContentPosition and onMeasure both reserve iconSize plus iconGap on the left.
 * The inherited content therefore starts after the icon and is narrowed by the same amount.
 * onLayout centres the icon vertically and pins the footer to the bottom edge, and onDraw paints
 * both after the base class has drawn.
 */
package classifieds.yalla.features.cart.checkout.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.widgets.CheckableValueView
import classifieds.yalla.shared.widgets.FooterHelper

class CheckoutCityItemView(context: Context) : CheckableValueView(context) {
    private val iconGap = DimensionUtils.dp(16)
    private val iconSize = DimensionUtils.dp(24)
    private val footerHelper = FooterHelper(this)

    private var icon: Drawable? = null

    init {
        // The check mark is 28dp each way, and onMeasure subtracts this intrinsic width from the
        // content width.
        checkDrawable.intrinsicHeight = DimensionUtils.dp(28)
        checkDrawable.intrinsicWidth = DimensionUtils.dp(28)
    }

    override fun setContentPosition(left: Int, top: Int) {
        super.setContentPosition(left + if (icon != null) iconSize + iconGap else 0, top)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon?.draw(canvas)
        footerHelper.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val contentTop = paddingTop
        val contentBottom = bottom - top
        icon?.let {
            val l = paddingLeft
            // Centres the icon between paddingTop and the full view height. With height 100px,
            // paddingTop 10px and a 24px icon, t = 10 + (90 - 24) / 2 = 43.
            val t = contentTop + (contentBottom - contentTop - iconSize) / 2
            it.setBounds(l, t, l + iconSize, t + iconSize)
        }
        footerHelper.layout(changed, paddingLeft, contentBottom - footerHelper.height,
            paddingLeft + footerHelper.width, contentBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val iconHorizontalExtras = if (icon != null) iconSize + iconGap else 0
        contentWidth = width - (checkDrawable.intrinsicWidth + paddingRight + paddingLeft + iconHorizontalExtras)
        footerHelper.measure(width - paddingLeft, height)
        // The footer's height is added to the spec size whatever the spec mode, and the footer is
        // laid out in that extra strip at the bottom.
        setMeasuredDimension(width, height + footerHelper.height)
    }

    /**
     * Whether an icon is present changes both the measured content width and the content offset,
     * so a new layout pass is requested as well as a redraw.
     */
    fun setIcon(icon: Drawable?) {
        this.icon = icon
        requestLayout()
        invalidate()
    }
}
