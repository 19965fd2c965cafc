/*
 * An icon button for the toolbar. It centres its icon, can force the icon to a square size, and
 * tints it with a stored colour. The button fills whatever size its parent offers, and the theme's
 * borderless selectable background is inset by a fixed padding inside that box. setButtonColor and
 * setIcon share iconColor, so a colour set before any icon is applied when the icon arrives.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setTint
import androidx.core.graphics.drawable.DrawableCompat
import app.resources2.ColorIds
import com.lalafo.R.attr as AppAttrs

open class ToolbarButton(context: Context) : ToolbarBadgeButton(context) {
    private var iconDrawable: Drawable? = null
    private var iconSize: Int? = null
    private val iconPadding: Int = 10.dpToPxInt()
    /**
     * Starts as the themed icon tint. setButtonColor replaces it, and later setIcon calls with
     * changeColor true use it.
     */
    private var iconColor: Int = resolveColor(context, ColorIds.themed_icon_tint)

    override val foregroundDrawableCompat: Drawable
        get() = loadThemeDrawable(context, AppAttrs.selectableItemBackgroundBorderless)

    override fun setButtonColor(colorStateList: ColorStateList) {
        // Only the list's default colour is used; colours for specific states are dropped.
        setButtonColor(colorStateList.defaultColor)
    }

    override fun setButtonColor(color: Int) {
        iconColor = color
        if (iconDrawable != null) {
            setTint(iconDrawable!!, color)
        }
        invalidate()
    }

    protected fun getIconDrawable(): Drawable? {
        return iconDrawable
    }

    protected fun setIconDrawable(drawable: Drawable?) {
        // Stores the drawable as given, with no wrapping, tint or callback, unlike setIcon.
        iconDrawable = drawable
    }

    fun setIcon(icon: Int,
                changeColor: Boolean = true,
                iconSize : Int? = null) = setIcon(loadDrawable(context, icon), changeColor, iconSize)

    fun setIcon(icon: Drawable?,
                changeColor: Boolean = true,
                iconSize : Int? = null) {
        // A null iconSize makes onLayout use the icon's intrinsic width and height.
        this.iconSize = iconSize
        iconDrawable = icon
        if (icon != null) {
            // Wrapping and mutating gives this button its own drawable state, so tinting it does
            // not recolour other users of the same drawable.
            iconDrawable = DrawableCompat.wrap(icon).mutate()
        }
        if (changeColor && iconDrawable != null) {
            setTint(iconDrawable!!, iconColor)
        }
        // Lets the icon's own invalidations reach this view.
        iconDrawable?.callback = this
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        iconDrawable?.draw(canvas)
        drawBadge(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        iconDrawable?.let {
            // When iconSize is set, it fixes both width and height. Example: a 168x168 button with
            // a 72px icon gives bounds from 48,48 to 120,120, and the badge is placed from top 48
            // and right 120.
            val realIconSize = iconSize ?: it.intrinsicWidth
            val realIconSizeHeight = iconSize ?: it.intrinsicHeight
            val l = (width - realIconSize) / 2
            val t = (height - realIconSizeHeight) / 2
            it.setBounds(l, t, realIconSize + l, realIconSizeHeight + t)
            // Runs only when an icon is set, so a button without an icon never positions its badge
            // here.
            layoutBadge(t, it.bounds.right)
        }
    }

    /**
     * Takes the whole size offered by the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val drawable = getForegroundDrawable()
        // Example: a 168x168 button with 30px padding gives ripple bounds from 30,30 to 138,138.
        drawable.setBounds(iconPadding, iconPadding, w - iconPadding, h - iconPadding)
    }

}
