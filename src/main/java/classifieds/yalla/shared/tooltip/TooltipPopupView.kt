/*
 * Draws a rounded purple tooltip bubble with an optional header, body text, action button and
 * close button, plus an arrow that points at anchorView. Callers fill it through the setters,
 * which hide any text view left without text, and choose gravity, which decides which side of the
 * bubble the arrow sits on. onMeasure sizes the bubble from the visible children within 80% of the
 * screen width. onLayout places the children and the background, and positionArrow slides the
 * arrow along its side toward the anchor's centre. The background and the arrow are drawables
 * painted in onDraw, not child views.
 */
package classifieds.yalla.shared.tooltip

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import analytics.events.AttrIds
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.tooltip.TooltipArrowDrawable
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getRectOnScreen
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.setVisibleOrGone
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import android.content.Context

class TooltipPopupView(context: Context) : ViewGroup(context) {

    /**
     * Side of the anchor the popup is shown on; only TOP, START, BOTTOM and END are accepted, and
     * any other value throws. onMeasure and onLayout reserve room for the arrow according to this
     * value.
     */
    var gravity: Int = Gravity.TOP
        set(value) {
            field = value
            // The arrow points at the anchor, so it sits on the side opposite to the popup's gravity
            arrowDrawable.gravity = when (value) {
                Gravity.TOP -> Gravity.BOTTOM
                Gravity.START -> Gravity.END
                Gravity.BOTTOM -> Gravity.TOP
                Gravity.END -> Gravity.START
                else -> throw IllegalArgumentException("Gravity $field is not support. Use one of START, TOP, END, BOTTOM")
            }
        }

    /**
     * Its gravity is set by the gravity setter above and read back by positionArrow.
     */
    internal val arrowDrawable: TooltipArrowDrawable = TooltipArrowDrawable(context)

    /**
     * Bubble body, painted in onDraw; onLayout sets its bounds to the area left after the arrow's
     * strip is cut off.
     */
    private val backgroundDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        color = ColorStateList.valueOf(context.resolveColor(ColorIds.purple_start))
        cornerRadius = DimensionUtils.dpToPxFloat(8f)
    }

    /**
     * Fixed 36dp square that onMeasure measures with EXACTLY specs from these layout params;
     * clearing the background leaves only the tinted icon.
     */
    private val closeButton = AppCompatImageButton(context).apply {
        val d36 = DimensionUtils.dpToPxInt(36)
        layoutParams = LayoutParams(d36, d36)
        setImageResource(DrawableIds.ic_close_small)
        imageTintList = ColorStateList.valueOf(context.resolveColor(ColorIds.white))
        setBackgroundDrawable(null)
    }

    private val headerView = object : MaterialTextView(context) {
        // Returning false lets alpha be applied while the text draws straight to the canvas,
        // without an offscreen layer; the content view and action button do the same.
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        typeface = context.getUbuntuBoldTypeface()
        setTextColor(context.resolveColor(ColorIds.white))
        setTextSize(16f)
        setLineHeight(DimensionUtils.dpToPx(24f))
        setPadding(
            DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(12),
            DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(8)
        )
    }

    private val contentView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        typeface = context.getUbuntuRegularTypeface()
        setTextColor(context.resolveColor(ColorIds.white))
        setTextSize(14f)
        setLineHeight(DimensionUtils.dpToPx(21f))
        setPadding(DimensionUtils.dpToPxInt(12), 0, DimensionUtils.dpToPxInt(12), 0)
    }

    private val actionButton = object : MaterialButton(context, null, AttrIds.lalafoWhiteButton2Style) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        setPadding(
            DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(8),
            DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(8)
        )
        typeface = context.getUbuntuMediumTypeface()
        setStateListAnimatorCompat(null)
        setTextColor(context.resolveColor(ColorIds.dark_indigo))
        minHeight = DimensionUtils.dpToPxInt(32)
        setTextSize(14f)
    }

    /**
     * Upper bound for the bubble width, fixed at creation from the screen width; a header or body
     * that fills its limit makes the bubble exactly this wide.
     */
    private val maxContentWidth = (DisplayInfo.screenWidth * 0.8).toInt()
    private val sidePadding = DimensionUtils.dpToPxInt(16)
    private val verticalPadding = DimensionUtils.dpToPxInt(12)
    /**
     * Added as extra height below the action button when it is shown, and also taken from the
     * width budget in onMeasure.
     */
    private val actionSpacing = DimensionUtils.dpToPxInt(24)

    /**
     * Must be set before the first layout, because positionArrow reads its screen position;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var anchorView: View

    init {
        // ViewGroups skip onDraw by default; without this neither the background nor the arrow
        // would be painted.
        setWillNotDraw(false)

        addView(closeButton)
        addView(headerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(contentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setHeader(text: CharSequence) {
        headerView.text = text
        // Empty text sets the header to GONE, and onMeasure and onLayout then add verticalPadding
        // in its place.
        headerView.setVisibleOrGone(CharSequenceUtils.hasText(text))
    }

    fun setContent(text: CharSequence) {
        contentView.text = text
        contentView.setVisibleOrGone(CharSequenceUtils.hasText(text))
    }

    /**
     * A null or empty text hides the button, but the listener is still attached.
     */
    fun setActionButtonText(text: CharSequence?, l: OnClickListener) {
        actionButton.text = text
        actionButton.setVisibleOrGone(CharSequenceUtils.hasText(text))
        actionButton.setOnClickListener(l)
    }

    /**
     * Only attaches the listener and shows the button; the icon stays the same.
     */
    fun setCloseButtonText(l: OnClickListener) {
        closeButton.setOnClickListener(l)
        closeButton.visibility = VISIBLE
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Claiming the arrow's drawables lets them invalidate and schedule on this view; any other
        // drawable falls back to the default check.
        return arrowDrawable.ownsDrawable(who) || super.verifyDrawable(who)
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both drawables go beneath the children, which ViewGroup draws after onDraw; where they
        // overlap, the background covers the arrow.
        arrowDrawable.draw(canvas)
        backgroundDrawable.draw(canvas)
    }

    /**
     * Works in this view's own coordinates, so r - l and b - t give its width and height.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val right = r - l - paddingRight
        var top = paddingTop
        var bottom = b - t - paddingBottom
        var backgroundRight = right
        var contentLeft = left

        // Cuts a strip for the arrow from the side it sits on: popup TOP puts the arrow below the
        // background, BOTTOM above it, END on the left and START on the right.
        when (gravity) {
            Gravity.TOP -> {
                bottom -= arrowDrawable.intrinsicHeight
            }
            Gravity.END -> {
                contentLeft += arrowDrawable.intrinsicWidth
            }
            Gravity.BOTTOM -> {
                top += arrowDrawable.intrinsicHeight
            }
            Gravity.START -> {
                backgroundRight -= arrowDrawable.intrinsicWidth
            }
        }

        if (closeButton.visibility != GONE) {
            // Pinned to the top-right corner, against the padded right edge.
            val cLeft = right - closeButton.measuredWidth
            closeButton.layout(cLeft, top, cLeft + closeButton.measuredWidth, top + closeButton.measuredHeight)
        }

        backgroundDrawable.setBounds(contentLeft, top, backgroundRight, bottom)
        // Runs before the children are placed and receives the background's right and bottom edges
        // just computed, which the END and BOTTOM arrow cases need.
        positionArrow(backgroundRight, bottom)

        if (headerView.visibility != GONE) {
            headerView.layout(contentLeft, top, contentLeft + headerView.measuredWidth, top + headerView.measuredHeight)
            top += headerView.measuredHeight
        } else {
            // Without a header, the content starts verticalPadding below the top, in the same row
            // as the close button.
            top += verticalPadding
        }

        if (contentView.visibility != GONE) {
            contentView.layout(contentLeft, top, contentLeft + contentView.measuredWidth, top + contentView.measuredHeight)
            top += contentView.measuredHeight
        }

        if (actionButton.visibility != GONE) {
            // Inset by verticalPadding from the left and from the text above; onMeasure counts
            // actionSpacing below the button instead of this gap.
            actionButton.layout(
                contentLeft + verticalPadding,
                top + verticalPadding,
                contentLeft + verticalPadding + actionButton.measuredWidth,
                top + verticalPadding + actionButton.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width budget: for a 1000px screen at density 1 this is 800 - 24 = 776, less the arrow
        // width for START or END. The incoming specs are passed on to the children but never limit
        // this view's own size.
        var width = maxContentWidth - actionSpacing
        var contentWidth: Int
        var top = 0

        // TOP and BOTTOM add the arrow's height to the running height; START and END take its
        // width from the budget.
        when (gravity) {
            Gravity.TOP -> top += arrowDrawable.intrinsicHeight
            Gravity.END -> width -= arrowDrawable.intrinsicWidth
            Gravity.BOTTOM -> top += arrowDrawable.intrinsicHeight
            Gravity.START -> width -= arrowDrawable.intrinsicWidth
        }

        if (closeButton.visibility != GONE) {
            closeButton.measure(
                MeasureSpec.makeMeasureSpec(closeButton.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(closeButton.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        if (headerView.visibility != GONE) {
            // The header shares its row with the close button
            val headerMaxWidth = width - closeButton.measuredWidth
            headerView.maxWidth = headerMaxWidth
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec)
            // With a budget of 756 and a 36px close button, headerMaxWidth is 720. A 300px header
            // gives 336, while a header that fills all 720px gives maxContentWidth.
            contentWidth = if (headerView.measuredWidth < headerMaxWidth) {
                headerView.measuredWidth + closeButton.measuredWidth
            } else {
                maxContentWidth
            }
            top += headerView.measuredHeight
        } else {
            top += verticalPadding
            contentWidth = 0
        }

        if (contentView.visibility != GONE) {
            // Without a header the content shares its first row with the close button
            contentView.maxWidth = if (headerView.visibility != GONE) width else width - closeButton.measuredWidth
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec)
            // A shorter body can only widen the bubble, e.g. max(336, 500) = 500; a body that
            // reaches the budget switches to maxContentWidth.
            contentWidth = if (contentView.measuredWidth < width) maxOf(
                contentWidth,
                if (headerView.visibility != GONE) {
                    contentView.measuredWidth
                } else {
                    contentView.measuredWidth + closeButton.measuredWidth
                }
            ) else maxContentWidth
            top += contentView.measuredHeight
        }

        if (actionButton.visibility != GONE) {
            measureChild(actionButton, widthMeasureSpec, heightMeasureSpec)
            // actionSpacing leaves room below the button; with no button, verticalPadding follows
            // the content instead.
            top += actionButton.measuredHeight + actionSpacing
        } else if (contentView.visibility != GONE) {
            top += verticalPadding
        }

        // The height is never less than the close button's, so a bubble showing only the close
        // button still fits it.
        setMeasuredDimension(contentWidth, maxOf(top, closeButton.measuredHeight))

    }

    /**
     * right and bottom are the background's edges from onLayout; the arrow's offset along its side
     * comes from the screen rectangles of the popup and the anchor.
     */
    private fun positionArrow(right: Int, bottom: Int) {
        var left: Float
        var top: Float

        val drawable = arrowDrawable
        val gravity = drawable.gravity
        val arrowHeight = drawable.intrinsicHeight.toFloat()
        val arrowWidth = drawable.intrinsicWidth.toFloat()

        val anchorFrame = anchorView.getRectOnScreen()
        val popupContentFrame = getRectOnScreen()

        // Centre the arrow on the anchor, kept away from the popup's edges
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {

            val leftMinPos = sidePadding + DimensionUtils.dpToPxFloat(2f)
            // Example: a 300px wide popup centred at x=200, a 20px arrow and an anchor centred at
            // x=150 give 150 - 10 - 50 = 90, so the arrow's middle lands at 100, the anchor's
            // position inside the popup. An anchor centred at x=60 would give 0, which is raised
            // to leftMinPos.
            left = popupContentFrame.width() / 2f - arrowWidth / 2f - (popupContentFrame.centerX() - anchorFrame.centerX())

            if (left > leftMinPos) {
                if (left + arrowWidth + leftMinPos > popupContentFrame.width()) {
                    left = popupContentFrame.width() - arrowWidth - leftMinPos
                }
            } else {
                left = leftMinPos
            }

            // The cross-axis position keeps the drawable's current top unless the BOTTOM case
            // below replaces it.
            top = drawable.bounds.top.toFloat()
        } else {

            val topMinPos = verticalPadding + DimensionUtils.dpToPxFloat(2f)
            // Same centring along a vertical side: the arrow's middle goes to the anchor's centre
            // y, clamped to at least topMinPos from the top and bottom edges.
            top = popupContentFrame.height() / 2f - arrowHeight / 2f - (popupContentFrame.centerY() - anchorFrame.centerY())

            if (top > topMinPos) {
                if (top + arrowHeight + topMinPos > popupContentFrame.height()) {
                    top = popupContentFrame.height() - arrowHeight - topMinPos
                }
            } else {
                top = topMinPos
            }

            left = drawable.bounds.left.toFloat()
        }

        // An arrow on the end or bottom side starts at the background's edge
        val arrowLeft = if (gravity == Gravity.END) right else left.toInt()
        val arrowTop = if (gravity == Gravity.BOTTOM) bottom else top.toInt()
        drawable.setBounds(arrowLeft, arrowTop, arrowWidth.toInt() + arrowLeft, arrowHeight.toInt() + arrowTop)
    }
}
