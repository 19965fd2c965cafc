/*
 * Renders a single profile row in which the title is the only real child view and everything else
 * is painted straight onto this view's canvas. The painted parts are an optional leading icon with
 * a small extra icon pinned to its top, a subtitle text layout, a trailing icon (a supplied one or
 * a built-in tinted arrow), a bottom divider and a badge overlay. onMeasure reserves the icon
 * columns and sizes the title and subtitle into what is left. onLayout computes every drawable's
 * bounds and centres title and subtitle as one block, and onDraw paints in a fixed order.
 * Drawables passed to the setters get this view as their callback, and verifyDrawable accepts them
 * so their invalidations redraw the row.
 */
package classifieds.yalla.features.profile.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.lalafo.R.attr as AppAttrs
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.lazyNone
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundDrawable
import classifieds.yalla.shared.setTint
import classifieds.yalla.shared.widgets.BadgeOverlay
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.textview.MaterialTextView
import app.resources2.ColorIds
import app.resources2.DrawableIds

class ProfileButtonView(context: Context) : ViewGroup(context) {
    private val titleView = MaterialTextView(context).apply {
        typeface = getUbuntuRegularTypeface(context)
        textSize = 17f
        setTextColor(resolveColor(context, ColorIds.primary_text))
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }
    /**
     * The subtitle is not a child view, so it is measured, laid out and drawn only through the
     * explicit onMeasure, onLayout and onDraw calls below.
     */
    private val subTitleWidget = TextLayoutDrawable(this)
            .setTypeface(getUbuntuRegularTypeface(context))
            .setTextSize(DimensionUtils.spToPxInt(12))
            .setTextColorResource(ColorIds.secondary_text)
            .setSingleLine(true)
            .setEllipsize(TextUtils.TruncateAt.END)

    /**
     * Leading icon; its intrinsic width sets how far right the title starts.
     */
    private var lastDrawable: Drawable? = null
    /**
     * Placed with its bottom edge on the leading icon's top and its left edge on that icon's
     * horizontal centre.
     */
    private var extraDrawable: Drawable? = null
    /**
     * When set, this icon replaces the built-in arrow in both layout and drawing.
     */
    private var nextDrawable: Drawable? = null

    /**
     * The arrow is drawn in a square iconPadding on a side, whatever its intrinsic size.
     */
    private val arrowDrawable = loadTintedDrawable(context, DrawableIds.ic_arrow_next, resolveColor(context, ColorIds.themed_icon_tint))
    /**
     * Used as the outer margin, as the gap between icon and title, and as the arrow's drawn size.
     */
    private val iconPadding = DimensionUtils.dpToPxInt(16)
    private val textSpacing = DimensionUtils.dpToPxInt(8)

    var showDivider = true
        set(showDivider) {
            // Layout and redraw are requested only when the value actually changes.
            if (field != showDivider) {
                field = showDivider
                requestLayout()
                invalidate()
            }
        }
    private val dividerWidget = DividerView(this)
    private var badgeDrawable: BadgeDrawable? = null
    /**
     * Controls the overlay badge, which is separate from the counter badge attached to the title.
     */
    private var badgeVisible = false

    /**
     * Built on first access, which happens only once badgeVisible is true during measure, layout
     * or draw.
     */
    private val badge: BadgeOverlay by lazyNone {
        BadgeOverlay(this)
    }

    init {
        classifieds.yalla.shared.setBackgroundDrawable(this, loadThemeDrawable(context, AppAttrs.selectableItemBackground))
        // MarginLayoutParams are required because onMeasure sizes this child with
        // measureChildWithMargins.
        addView(titleView, MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun hasOverlappingRendering(): Boolean = false

    /**
     * Paint order is subtitle, leading icon, the extra icon over it, trailing icon, divider, then
     * the badge on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        subTitleWidget.onDraw(canvas)
        lastDrawable?.draw(canvas)
        extraDrawable?.draw(canvas)
        if (nextDrawable != null) {
            nextDrawable?.draw(canvas)
        } else {
            arrowDrawable.draw(canvas)
        }
        if (showDivider) {
            dividerWidget.onDraw(canvas)
        }
        if (badgeVisible) {
            badge.onDraw(canvas)
        }
    }

    fun setSubTitle(value: String?) {
        subTitleWidget.setText(value)
    }

    public fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        val width = r - l
        // The trailing icon is right-aligned with an iconPadding margin and centred vertically.
        // Example for the arrow at width 360, height 150, iconPadding 48: left = 360 - 96 = 264,
        // top = (150 - 48) / 2 = 51.
        if (nextDrawable != null) {
            val nextDrawableWidth = nextDrawable!!.intrinsicWidth
            val nextDrawableHeight = nextDrawable!!.intrinsicHeight
            val left = width - iconPadding - nextDrawableWidth
            val top = (height - nextDrawableHeight) / 2
            nextDrawable!!.setBounds(left, top, left + nextDrawableWidth, top + nextDrawableHeight)
        } else {
            val left = width - iconPadding * 2
            val top = (height - iconPadding) / 2
            arrowDrawable.setBounds(left, top, left + iconPadding, top + iconPadding)
        }
        val lastDrawableHeight = lastDrawable?.intrinsicHeight ?: 0
        val drawableY = (height - lastDrawableHeight) / 2
        // All the placement that follows, including title, subtitle, divider and badge, runs
        // inside this block, so it happens only while a leading icon is set.
        lastDrawable?.apply {
            val left = iconPadding
            setBounds(left, drawableY, left + intrinsicWidth, drawableY + intrinsicHeight)
            extraDrawable?.let {
                val left = iconPadding + (lastDrawable?.intrinsicWidth ?: 0) / 2
                it.setBounds(left, drawableY - it.intrinsicHeight, left + it.intrinsicWidth, drawableY)
            }
            // Title and subtitle are centred vertically as one block
            val subTitleIsEmpty = subTitleWidget.getText().isNullOrEmpty()
            // The spacing counts only when the subtitle has text. Example: height 200, title 60,
            // subtitle 40, spacing 24 gives top = (200 - 60 - 64) / 2 = 38, and the subtitle
            // starts at 38 + 60 + 24 = 122.
            val messageHeight = if (subTitleIsEmpty) subTitleWidget.height else subTitleWidget.height + textSpacing
            val heightTitle = titleView.measuredHeight
            val top = (height - heightTitle - messageHeight) / 2
            val titleLeft = iconPadding + (lastDrawable?.intrinsicWidth ?: 0) + iconPadding
            titleView.layout(titleLeft, top, titleLeft + titleView.measuredWidth, top + titleView.measuredHeight)
            if (!subTitleIsEmpty) {
                val subLayoutTop = top + heightTitle + textSpacing
                subTitleWidget.onLayout(changed, titleLeft, subLayoutTop, titleLeft + subTitleWidget.width, subLayoutTop + subTitleWidget.height)
            }
            if (showDivider) {
                // The divider runs along the bottom edge from the left margin to the right edge.
                dividerWidget.onLayout(changed, iconPadding, height - dividerWidget.height, width, height)
            }
            if (badgeVisible) {
                // The overlay badge starts textSpacing to the left of the leading icon's right
                // edge and shares that icon's top.
                val leftBadge = bounds.right - textSpacing
                val topBadge = bounds.top
                badge.layout(changed, leftBadge, topBadge, leftBadge + badge.width, topBadge + badge.height)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Horizontal space kept from the title is the leading icon, three margins (left of the
        // icon, between icon and title, right of the trailing icon) and the trailing icon's
        // intrinsic width. Example: 72 + 3 * 48 + 72 = 288.
        val lastDrawableWidth = (lastDrawable?.intrinsicWidth ?: 0) + iconPadding * 3 + (nextDrawable ?: arrowDrawable).intrinsicWidth
        measureChildWithMargins(titleView, widthMeasureSpec, lastDrawableWidth, heightMeasureSpec, iconPadding)
        if (!subTitleWidget.getText().isNullOrEmpty()) {
            // The subtitle is measured only when it has text, and it gets the same width that is
            // left to the title.
            subTitleWidget.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSize - lastDrawableWidth, View.MeasureSpec.EXACTLY), 0)
        }
        if (badgeVisible) {
            badge.measure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
        }
        if (showDivider) {
            dividerWidget.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSize - iconPadding, View.MeasureSpec.EXACTLY), height)
            // The divider's height is added on top of the spec height, so the measured height can
            // exceed the spec by that amount.
            height += dividerWidget.height
        }
        setMeasuredDimension(widthSize, height)
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun setBadgeCounter(counter: Int) {
        // A zero counter removes any attached badge. Any other value detaches the old badge and
        // builds a fresh one.
        if (counter == 0) {
            if (badgeDrawable != null) {
                BadgeUtils.detachBadgeDrawable(badgeDrawable, titleView)
                badgeDrawable = null
            }
        } else {
            badgeDrawable?.let { BadgeUtils.detachBadgeDrawable(it, titleView) }
            badgeDrawable = BadgeDrawable.create(context)
            badgeDrawable?.apply {
                number = counter
                badgeTextColor = resolveColor(context, ColorIds.white)
                backgroundColor = resolveColor(context, ColorIds.pink)
                isVisible = true
                horizontalOffset = DimensionUtils.dpToPxInt(-8)
                // With this view as the callback, the badge's redraws reach verifyDrawable, which
                // accepts it.
                callback = this@ProfileButtonView
                // The badge is attached once the title view has been laid out
                val pending = this
                titleView.post {
                    // The identity check skips the attach if a later call has already replaced or
                    // cleared this badge before the posted block runs.
                    if (badgeDrawable === pending) {
                        BadgeUtils.attachBadgeDrawable(pending, titleView)
                    }
                }
            }
        }
        requestLayout()
        invalidate()
    }

    fun setBadgeVisibility(isVisible: Boolean) {
        // Repeating the current state does nothing. Hiding only invalidates, because layout and
        // draw already skip a hidden badge.
        if (badgeVisible == isVisible) return
        badgeVisible = isVisible
        if (isVisible) {
            requestLayout()
        }
        invalidate()
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        return lastDrawable === dr || extraDrawable === dr
                || nextDrawable === dr || badgeDrawable === dr || super.verifyDrawable(dr)
    }

    /**
     * Only this setter tints its drawable. None of the three setters requests layout, so new
     * bounds apply on the next layout pass.
     */
    fun setDrawable(drawable: Drawable) {
        setTint(drawable, resolveColor(context, ColorIds.themed_icon_tint))
        lastDrawable = drawable
        lastDrawable?.callback = this
    }

    fun setExtraDrawable(drawable: Drawable) {
        extraDrawable = drawable
        extraDrawable?.callback = this
    }

    fun setMoreDrawable(moreDrawable: Drawable) {
        nextDrawable = moreDrawable
        nextDrawable?.callback = this
    }
}
