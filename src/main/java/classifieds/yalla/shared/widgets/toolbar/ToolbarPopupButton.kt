/*
 * An overflow-menu button that draws an options icon centred in the view and opens an anchored
 * PopupMenu when tapped. setMenu fills the menu and installs the click listener, so taps do
 * nothing until it has been called. Items can also be added through menu. Like ToolbarButton, it
 * fills the size its parent offers and insets the theme's borderless ripple by a fixed padding.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.Menu
import androidx.appcompat.widget.PopupMenu
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setTint
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.attr as AppAttrs
import android.content.res.ColorStateList

open class ToolbarPopupButton(context: Context) : ToolbarBadgeButton(context) {
    private val padding: Int
    private val menuIcon: Drawable
    private val popupMenu : PopupMenu

    init {
        padding = 10.dpToPxInt()
        menuIcon = loadTintedDrawable(context, DrawableIds.ic_options_menu, resolveColor(context, ColorIds.themed_icon_tint))
        // Anchored to this button, so the popup opens next to it.
        popupMenu = PopupMenu(context, this)
    }

    /**
     * Items added here appear in the same popup that setMenu fills.
     */
    val menu: Menu
        get() = popupMenu.menu

    override val foregroundDrawableCompat: Drawable
        get() = loadThemeDrawable(context, AppAttrs.selectableItemBackgroundBorderless)

    fun setMenu(resId: Int, listener: PopupMenu.OnMenuItemClickListener? = null) {
        // Each call inflates into the existing menu instead of clearing it. It also replaces any
        // earlier click listener on the button.
        popupMenu.inflate(resId)
        popupMenu.setOnMenuItemClickListener(listener)
        setOnClickListener {
           popupMenu.show()
        }
    }

    override fun setButtonColor(colorStateList: ColorStateList) {
        setButtonColor(colorStateList.defaultColor)
    }

    override fun setButtonColor(color: Int) {
        // Tints the same menuIcon in place. The ColorStateList variant above keeps only the list's
        // default colour.
        setTint(menuIcon, color)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        menuIcon.draw(canvas)
        drawBadge(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The icon always keeps its intrinsic size and is centred in the view. The badge then
        // follows its top-right corner.
        val width = menuIcon.intrinsicWidth
        val height = menuIcon.intrinsicHeight

        val l = (right - left - width) / 2
        val t = (bottom - top - height) / 2
        menuIcon.setBounds(l, t, l + width, t + height)
        layoutBadge(t, menuIcon.bounds.right)
    }

    /**
     * Takes the whole size offered by the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ripple is inset by padding on every side of the button.
        getForegroundDrawable().setBounds(padding, padding, w - padding, h - padding)
    }

}
