/*
 * Base class for toolbar buttons. It draws a foreground supplied by the subclass over the view,
 * such as a touch ripple, plus an optional badge overlay. Subclasses draw their own content after
 * super.onDraw and call drawBadge last. They call layoutBadge from onLayout with their content's
 * top and right edge, so the badge follows the content. Hotspot, state and jump-to-state changes
 * are passed on to the foreground so its feedback tracks the view.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.setHotspot
import classifieds.yalla.shared.widgets.BadgeOverlay

abstract class ToolbarBadgeButton(context: Context) : View(context) {
    /**
     * Read during the base constructor, before subclass properties are initialised. Each
     * override's getter must therefore rely only on context.
     */
    private val foregroundDrawable: Drawable = foregroundDrawableCompat
    private var badgeVisible = false
    private var drawFailed = false
    private val badgeLazy = lazyNone { createBadge(this) }

    init {
        // Works together with verifyDrawable below so that the drawable's own invalidations redraw
        // this view.
        foregroundDrawable.callback = this
    }

    abstract val foregroundDrawableCompat: Drawable

    private fun createBadge(button: ToolbarBadgeButton): BadgeOverlay {
        return BadgeOverlay(button)
    }

    private val badge: BadgeOverlay
        get() = badgeLazy.value

    abstract fun setButtonColor(colorStateList: ColorStateList)
    abstract fun setButtonColor(color: Int)

    fun drawBadge(canvas: Canvas) {
        if (badgeVisible) {
            badge.onDraw(canvas)
        }
    }

    fun layoutBadge(top: Int, right: Int) {
        if (badgeVisible) {
            // Hangs the badge over the content's top-right corner. Example: top 48, right 120 and
            // a 21x21 badge give badgeTop 48 - 3 = 45 and badgeLeft 120 - 14 = 106.
            val badgeTop = (top - badge.width / 7f).toInt()
            val badgeLeft = (right - badge.height / 1.5f).toInt()
            badge.layout(false, badgeLeft, badgeTop, badgeLeft + badge.height, badgeTop + badge.width)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        setHotspot(foregroundDrawable, x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        // setState returns true only when the drawable's look changed, so the view redraws only
        // then.
        if (foregroundDrawable.isStateful && foregroundDrawable.setState(drawableState)) {
            invalidate()
        }
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    protected fun getForegroundDrawable(): Drawable = foregroundDrawable

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundDrawable.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // After the foreground once failed to draw, it is no longer drawn.
        if (!drawFailed) {
            try {
                foregroundDrawable.draw(canvas)
            } catch (e: NullPointerException) {
                drawFailed = true
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sets no measured dimension; every subclass shown calls super and then
        // setMeasuredDimension. Because badge is read here, the overlay exists once the button has
        // been measured, even if it is never shown.
        badge.setIntrinsicSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setBadgeVisibility(show : Boolean) {
        if (badgeVisible != show) {
            badgeVisible = show
            if (badgeVisible) {
                // Only showing needs a new layout, because layoutBadge positions the badge only
                // while it is visible. Hiding just stops drawBadge from painting it.
                requestLayout()
            }
            invalidate()
        }
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        return foregroundDrawable === dr || super.verifyDrawable(dr)
    }
}
