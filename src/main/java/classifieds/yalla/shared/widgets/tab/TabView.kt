/*
 * Draws a single navigation tab: an icon with a text label centered under it, a borderless
 * selection background, and an optional badge at the icon's top-right corner. The icon is a
 * state-list drawable rebuilt by setIcon, and the view's drawable state is forwarded to it, the
 * selection background and the label, so selecting the tab recolors the label and the icon. A
 * numeric badge is drawn when badgeCount is positive, and otherwise a plain badge overlay is drawn
 * if setBadgeVisibility turned it on. setHighlight adds a rounded orange-to-yellow gradient behind
 * the label and switches the label to white.
 */
package classifieds.yalla.shared.widgets.tab

import android.content.Context
import classifieds.yalla.shared.widgets.text
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import androidx.annotation.DrawableRes
import app.resources2.ColorIds
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setHotspot
import classifieds.yalla.shared.setHotspotBounds
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.widgets.BadgeOverlay
import classifieds.yalla.shared.widgets.CountBadgeDrawable
import classifieds.yalla.shared.widgets.StateDrawables
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.lalafo.R.attr as AppAttrs

class TabView(context: Context) : View(context) {

    private val textSpacing = context.dpToPx(3f)
    private val iconBottomSpacing = context.dpToPx(2f)
    private val badgeOffsetX = context.dpToPx(6f)
    private val highlightInset = context.dpToPx(8f)

    private var highlightBackground: Drawable? = null

    val textViewCell: TextLayoutDrawable = run {
            TextLayoutDrawable(this).apply {
                setTypeface(context.getUbuntuRegularTypeface())
                setTextSize(context.toDensityPixelsFloat(10f).toInt())
                setSingleLine(true)
                setAlignment(Layout.Alignment.ALIGN_CENTER)
                setEllipsize(TextUtils.TruncateAt.END)

                setTextColorStateList(createTextColors())
            }
        }

    private val iconBounds = Rect()

    /**
     * Set only by setIcon, which must run before the view is laid out, drawn or has its drawable
     * state changed, since those paths read it unguarded.
     */
    private lateinit var stateDrawable: Drawable

    /**
     * When false, setSelected becomes a no-op, so the tab keeps whatever selection state it
     * already had.
     */
    var selectable: Boolean = true

    private val countBadge = CountBadgeDrawable(this)

    private val selectionBackground = loadThemeDrawable(context, AppAttrs.selectableItemBackgroundBorderless)

    /**
     * The overlay is created on first access, and every access is guarded by badgeVisible, so tabs
     * that never show the badge never create it.
     */
    private val badgeLazy = lazyNone { createBadge() }

    init {
        // Gives the selection background this view as its callback so its state animations can
        // invalidate and redraw the tab.
        selectionBackground.callback = this
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    private fun createBadge() = BadgeOverlay(this)

    /**
     * The unselected state is listed first and the selected state second, each entry matching one
     * of the two states. With onlyWhite, both entries are white, so selection no longer changes
     * the label color.
     */
    private fun createTextColors(onlyWhite : Boolean = false) : ColorStateList{
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )

        val colors = if (onlyWhite){
            intArrayOf(
                context.resolveColor(ColorIds.white),
                context.resolveColor(ColorIds.white)
            )
        } else {
            intArrayOf(
                context.resolveColor(ColorIds.secondary_text),
                context.resolveColor(ColorIds.accent)
            )
        }

        return ColorStateList(states, colors)
    }

    var badgeCount = 0
        set(count) {
            field = count
            countBadge.setCount(count)
        }

    private val badge: BadgeOverlay
        get() = badgeLazy.value

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Touch coordinates are ignored; the ripple hotspot is always pinned to the tab center.
        selectionBackground.setHotspot(width / 2f, height / 2f)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        var needInvalidate = false

        val drawableState = drawableState

        if (stateDrawable.isStateful) {
            // The state changes are ORed together so a single invalidate covers any drawable whose
            // appearance changed.
            needInvalidate = needInvalidate or stateDrawable.setState(drawableState)
        }

        if (selectionBackground.isStateful) {
            needInvalidate = needInvalidate or selectionBackground.setState(drawableState)
        }


        // The label always gets the new state, since its text color comes from a state list; its
        // result does not affect needInvalidate.
        textViewCell.setDrawableState(drawableState)


        if (needInvalidate) {
            invalidate()
        }
    }


    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        selectionBackground.jumpToCurrentState()
        stateDrawable.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        selectionBackground.draw(canvas)
        stateDrawable.draw(canvas)
        highlightBackground?.draw(canvas)

        textViewCell.onDraw(canvas)

        // The numeric badge takes precedence: when the count is positive, the plain overlay is not
        // drawn even if it is visible.
        if (badgeCount > 0)
            countBadge.onDraw(canvas)
        else if (badgeVisible)
            badge.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = right - left
        val h = bottom - top

        // The label is bottom-aligned textSpacing above the tab's lower edge and centered
        // horizontally; the icon is then stacked above it.
        val labelTop = h - textSpacing - textViewCell.height
        val labelLeft = (w - textViewCell.width) / 2
        textViewCell.onLayout(changed, labelLeft, labelTop,
                labelLeft + textViewCell.width, labelTop + textViewCell.height)

        // The gradient pill spans the label width plus badgeOffsetX on each side and runs from
        // twice highlightInset above the bottom down to the bottom edge, so it sits behind the
        // label.
        if (highlightBackground != null) {
            val drawableLeft = labelLeft - badgeOffsetX
            val drawableTop = h - (highlightInset * 2)
            val drawableRight = labelLeft + textViewCell.width + badgeOffsetX
            val drawableBottom = h
            highlightBackground?.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom)
        }

        val icon = stateDrawable

        // The icon's bottom edge sits iconBottomSpacing above the label's top, using the
        // drawable's intrinsic size rather than a scaled one.
        val iconTop = labelTop - iconBottomSpacing - icon.intrinsicHeight
        val iconLeft = (w - icon.intrinsicWidth) / 2
        iconBounds.set(iconLeft, iconTop, iconLeft + icon.intrinsicWidth, iconTop + icon.intrinsicHeight)
        icon.bounds = iconBounds

        // Each badge is positioned relative to the icon's top-right corner so it overlaps that
        // corner; only the badge currently in use is laid out.
        if (badgeCount > 0) {
            val badgeTop = (iconTop - countBadge.width / 6f).toInt()
            val badgeLeft = (icon.bounds.right - countBadge.height / 1.5f).toInt()
            countBadge.layout(changed, badgeLeft, badgeTop, badgeLeft + countBadge.height, badgeTop + countBadge.width)
        }
        if (badgeVisible) {
            val badgeTop = (iconTop - badge.width / 6f).toInt()
            val badgeLeft = (icon.bounds.right - badge.height / 1.5f).toInt()
            badge.layout(changed, badgeLeft, badgeTop, badgeLeft + badge.height, badgeTop + badge.width)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        textViewCell.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

        // Badges are measured only when they will be drawn, matching the conditions used in
        // onLayout and onDraw.
        if (badgeCount > 0)
            countBadge.measureFromSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

        if (badgeVisible)
            badge.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Keeps the ripple highlightInset away from every edge of the tab.
        selectionBackground.setHotspotBounds(highlightInset, highlightInset, w - highlightInset, h - highlightInset)
    }

    fun setIcon(@DrawableRes res: Int) {
        // Builds two tinted copies of the same resource, one with the accent color and one with
        // the themed icon color, and combines them into a state list. Layout and redraw are
        // requested because the intrinsic size that onLayout uses may change.
        stateDrawable = StateDrawables().apply {
            onBadge(context.loadTintedDrawable(res, context.resolveColor(ColorIds.accent)))
            onIcon(context.loadTintedDrawable(res, context.resolveColor(ColorIds.themed_tab_view_icon)))
        }.createStateList()
        requestLayout()
        invalidate()
    }

    private var badgeVisible = false

    fun setBadgeVisibility(isVisible: Boolean) {
        if (badgeVisible == isVisible) return
        badgeVisible = isVisible
        // Layout is requested only when the badge is turned on, since a hidden badge is not
        // measured or laid out; a redraw is always needed.
        if (badgeVisible) requestLayout()
        invalidate()
    }

    fun setHighlight(isTab: Boolean) {

        // Replacing the color list does not apply the current state by itself, so
        // drawableStateChanged is called below to push the state to the label.
        textViewCell.setTextColorStateList(createTextColors(isTab))

        if (isTab){
            val colors = intArrayOf(
                context.resolveColor(ColorIds.orange),
                context.resolveColor(ColorIds.yellow)
            )

            highlightBackground = GradientDrawable(GradientDrawable.Orientation.BL_TR, colors).apply {
                setCallback(this@TabView)
                shape = GradientDrawable.RECTANGLE
                    cornerRadius = 16f.dpToPxFloat()
                }
        } else {
            highlightBackground = null
        }

        drawableStateChanged()
        // A layout pass is requested so onLayout can set bounds for the newly created gradient,
        // which starts with empty bounds.
        requestLayout()
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        if (!selectable) return
        super.setSelected(selected)
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Lets invalidations from the selection background, the icon and the highlight gradient
        // redraw this view, since each may have this view as its callback.
        return selectionBackground === dr || stateDrawable === dr || highlightBackground === dr || super.verifyDrawable(dr)
    }
}
