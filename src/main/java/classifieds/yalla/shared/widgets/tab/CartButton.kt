/*
 * A fixed-size cart button that draws a white-tinted cart icon, centered and nudged 2 dp to the
 * left, with a count badge overlapping the icon's top-right corner. Setting count passes the value
 * to the badge and triggers a new layout and redraw. onMeasure reports the size held in
 * layoutParams, onLayout places the icon and badge, and onDraw paints the badge after the icon so
 * it sits on top.
 */
package classifieds.yalla.shared.widgets.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setStateListAnimatorResource
import classifieds.yalla.shared.widgets.CountBadgeDrawable
import app.resources2.ColorIds
import app.resources2.DrawableIds

class CartButton @JvmOverloads constructor(context: Context) : AppCompatImageButton(context) {

    private val icon = loadTintedDrawable(context, DrawableIds.ic_cart_pink, context.resolveColor(ColorIds.white))
    private val badge = CountBadgeDrawable(this)
    private val offset = DimensionUtils.dpToPxInt(2)

    var count: Int = 0
        set(value) {
            // An unchanged count returns early, avoiding a needless layout and redraw.
            if (field == value) return
            field = value
            badge.setCount(value)
            requestLayout()
            invalidate()
        }

    init {
        // onMeasure ignores the parent's specs and reports exactly these 62x40 dp params.
        layoutParams = ViewGroup.LayoutParams(DimensionUtils.dpToPxInt(62), DimensionUtils.dpToPxInt(40))
        setBackgroundCompat(loadDrawable(context, DrawableIds.round_green_btn_selector))
        setStateListAnimatorResource(DrawableIds.button_state_list_anim_material)
        icon.callback = this
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        badge.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // At 2 px per dp, a 124x80 px view with a 48 px icon gives top (80 - 48) / 2 = 16 and left
        // (124 - 48) / 2 - 4 = 34.
        val top = (bottom - top - icon.intrinsicHeight) / 2
        val left = (right - left - icon.intrinsicWidth) / 2 - offset
        icon.setBounds(left, top, left + icon.intrinsicWidth, top + icon.intrinsicHeight)

        // the badge overlaps the top right corner of the icon
        val nTop = top - offset * 2
        // Two thirds of the badge width lies over the icon. With left 34, icon width 48 and badge
        // width 30, nLeft = 82 - 20 = 62 and nTop = 16 - 8 = 8.
        val nLeft = left + icon.intrinsicWidth - badge.width * 2 / 3
        badge.layout(changed, nLeft, nTop, nLeft + badge.width, nTop + badge.height)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        badge.measureBadge(layoutParams.width, layoutParams.height)
        setMeasuredDimension(layoutParams.width, layoutParams.height)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting the icon here, together with the callback set in init, lets the icon's own
        // invalidations redraw this view.
        return icon === who || super.verifyDrawable(who)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
