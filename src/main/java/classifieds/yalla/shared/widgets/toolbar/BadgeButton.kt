/*
 * Draws a steel-tinted cart icon and an optional count badge inside a fixed-size clickable image
 * button. The icon is a standalone drawable, not the button's image, so this class places it in
 * onLayout, draws it in onDraw and is registered as its callback. The badge is created by
 * setCount, measured in onMeasure, placed in onLayout and drawn last so it sits over the icon.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import com.lalafo.R.attr as AppAttrs
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat as setViewBackground
import classifieds.yalla.shared.widgets.CountBadgeDrawable

class BadgeButton(context: Context) : AppCompatImageButton(context) {
    private val icon = context.loadTintedDrawable(DrawableIds.ic_cart_pink, context.resolveColor(ColorIds.steel))
    /**
     * Shifts the icon left, and twice this value lifts the badge above the icon.
     */
    private val offset = DimensionUtils.dpToPxInt(2)
    private var badge: CountBadgeDrawable? = null

    init {
        layoutParams = ViewGroup.LayoutParams(DimensionUtils.dpToPxInt(56), DimensionUtils.dpToPxInt(56))
        setViewBackground(context.loadThemeDrawable(AppAttrs.selectableItemBackground))

        icon.callback = this
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        badge?.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The icon is centred, then shifted left by offset. For example, a 168px view, a 72px icon
        // and a 6px offset give left 42 to 114 and top 48.
        val iconTop = (bottom - top - icon.intrinsicHeight) / 2
        val iconLeft = (right - left - icon.intrinsicWidth) / 2
        icon.setBounds(
                iconLeft - offset,
                iconTop,
                iconLeft - offset + icon.intrinsicWidth,
                iconTop + icon.intrinsicHeight
        )
        badge?.let {
            // The badge overlaps the icon's right edge by two thirds of its width and rises 2 *
            // offset above the icon's top.
            val offsetTop = iconTop - offset * 2
            val offsetLeft = iconLeft - offset + icon.intrinsicWidth - it.width * 2 / 3
            it.layout(
                    changed,
                    offsetLeft,
                    offsetTop,
                    offsetLeft + it.width,
                    offsetTop + it.height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size comes from layoutParams (56dp from init), not from the parent's specs. The
        // badge is measured first so its width and height are valid in onLayout.
        badge?.measureBadge(layoutParams.width, layoutParams.height)
        setMeasuredDimension(layoutParams.width, layoutParams.height)
    }

    /**
     * Needed because icon.callback is this; invalidations from a drawable are honoured only if
     * this returns true for it.
     */
    override fun verifyDrawable(dr: Drawable): Boolean = icon === dr || super.verifyDrawable(dr)

    override fun hasOverlappingRendering(): Boolean = false

    /**
     * Each positive count builds a fresh badge and requests layout so it gets measured and placed.
     * Zero or a negative count drops the badge, and invalidate removes it from the next draw.
     */
    fun setCount(count: Int) {
        if (count < 1) {
            badge = null
        } else {
            badge = CountBadgeDrawable(this).apply {
                setCount(count)
            }
            requestLayout()
        }
        invalidate()
    }

}
