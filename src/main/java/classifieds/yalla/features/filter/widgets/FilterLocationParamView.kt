/*
 * Draws a location filter row: a name label, a larger accent-coloured value, a clear button just
 * after the value, a divider cell, and an optional full-width radius slider below them. The labels
 * and divider are cells painted in onDraw, and the slider is the only real child view. A ripple
 * drawable behind the row is driven by this view's press state and hotspot, and it is sized in
 * onSizeChanged to leave out the slider's area. The clear button is drawn and gets touches only
 * while the value cell holds text; the value cell's text-changed callback tracks this.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.StringChecks
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.setHotspot
import classifieds.yalla.shared.widgets.ClearButton
import classifieds.yalla.shared.widgets.DividerView
import com.lalafo.R

class FilterLocationParamView(context: Context) : ViewGroup(context) {

    private val spacingTiny = context.dpToPixels(6f)
    private val spacingMedium = context.dpToPixels(12f)
    private val sidePadding = context.dpToPixels(16f)
    private val spacingSmall = context.dpToPixels(8f)

    val nameCell = FilterParamValueCell(this)
    val valueCell = FilterParamValueCell(this).apply {
        text()
            .font(context.getUbuntuMediumFont())
            .textSize(context.dpToPixelsPrecise(17f))
            .lineHeight(context.dpToPixelsPrecise(24f))
            .textColor(context.getColorCompat(R.color.accent))
    }

    /**
     * Kept so the listener can be stored before it reaches the button. setOnClearClickedListener
     * also passes it straight to clearButton.
     */
    private var clearListener: ((Drawable) -> Unit)? = null
    private val valueIndent = context.dpToPixels(16f)
    private val clearDrawable = context.getDrawableCompat(R.drawable.filter_clear_field)
    private val clearButton = ClearButton(clearDrawable).apply {
        tint(context.getColorCompat(R.color.themed_icon_tint))
        setRippled(true)
        // clearListener is still null when this block runs, so the button has no listener until
        // setOnClearClickedListener is called.
        setClickListener(clearListener)
        setPadding(sidePadding, sidePadding, sidePadding, sidePadding)
    }

    private val hintView = DividerView(this)
    /**
     * The theme's selectable background is painted manually rather than set as the view
     * background. That is why the state, hotspot and jump overrides below forward to it.
     */
    private val rippleBackground = context.getThemeDrawable(R.attr.selectableItemBackground)
    val radiusSlider = FilterDistanceParamView(context)

    /**
     * Controls both drawing of the clear button and whether it sees touch events.
     */
    private var clearVisible = false

    init {
        setWillNotDraw(false)
        // With the callback set, ripple animations can invalidate this view. This works together
        // with verifyDrawable accepting the ripple.
        rippleBackground.callback = this
        clearButton.attachTo(this)
        // Each text change recomputes visibility and redraws, so clearing the text hides the
        // button at once.
        valueCell.setOnTextChanged { text: CharSequence ->
            clearVisible = StringChecks.hasText(text)
            invalidate()
        }
        addView(radiusSlider)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        rippleBackground.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        // Redraws only when the new state actually changed the ripple.
        if (rippleBackground.isStateful && rippleBackground.setState(drawableState)) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        rippleBackground.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn first so the cells and clear button paint on top of the ripple.
        rippleBackground.draw(canvas)
        nameCell.drawContent(canvas)
        valueCell.drawContent(canvas)

        if (clearVisible) {
            clearButton.drawContent(canvas)
        }

        hintView.drawContent(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        val startX = sidePadding
        var startY = paddingTop
        // endX is in this view's own coordinates, inset by sidePadding on the right.
        val endX = right - left - sidePadding

        nameCell.place(changed, startX, startY, endX, startY + nameCell.measuredHeight)

        startY += spacingTiny + nameCell.measuredHeight

        val endY = startY + valueCell.measuredHeight

        valueCell.place(changed, startX, startY, endX, endY)

        // The clear button sits right after the value text, aligned with its top
        val clearStart = spacingSmall + startX + valueCell.measuredWidth
        val clearTop = startY
        // The button's tap area is a valueIndent square (16dp). onMeasure narrows the value cell
        // so the button fits beside it.
        val clearEnd = clearStart + valueIndent
        val clearBottom = startY + valueIndent
        clearButton.setBounds(clearStart, clearTop, clearEnd, clearBottom)

        startY += valueCell.measuredHeight + spacingMedium

        hintView.place(
            changed,
            startX,
            startY,
            startX + hintView.measuredWidth,
            startY + hintView.measuredHeight
        )

        startY += hintView.measuredHeight

        // The slider spans from x=0 across the full measured width, not inset by sidePadding. It
        // sits spacingMedium below the divider, matching onMeasure.
        if (radiusSlider.visibility != GONE) {
            val radiusStartX = 0
            val radiusStartY = startY + spacingMedium
            val radiusEndX = radiusStartX + radiusSlider.measuredWidth
            val radiusEndY = radiusStartY + radiusSlider.measuredHeight
            radiusSlider.layout(radiusStartX, radiusStartY, radiusEndX, radiusEndY)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        var h = paddingTop + paddingBottom

        var widthSpec = w - (sidePadding + sidePadding)
        nameCell.measure(widthSpec, h)

        h += nameCell.measuredHeight + spacingTiny

        // Reserves room for the clear button. Example: w=360px at density 1 gives
        // 360-(16+16+16+16)=296 for the value text.
        widthSpec = w - (sidePadding + sidePadding + valueIndent + sidePadding)
        valueCell.measure(widthSpec, h)

        h += valueCell.measuredHeight + spacingMedium

        widthSpec = w - (sidePadding + sidePadding)
        hintView.measure(widthSpec, h)
        h += hintView.measuredHeight

        if (radiusSlider.visibility != GONE) {
            h += spacingMedium
            // The slider is measured at the full row width w.
            radiusSlider.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.EXACTLY)
            )

            h += radiusSlider.measuredHeight
        }

        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps pressed feedback off the slider. Example: h=200, slider 60 and spacingMedium 12
        // give ripple bounds 0..128.
        val sliderSpace = if (radiusSlider.visibility != GONE) radiusSlider.measuredHeight + spacingMedium else 0
        rippleBackground.setBounds(0, 0, w, h - sliderSpace)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result: Boolean

        // The clear button gets the event first. If it does not consume it, default handling runs,
        // which drives the pressed state and the ripple.
        result = if (clearVisible) {
            clearButton.onTouch(event)
        } else {
            false
        }

        if (!result) {
            result = super.onTouchEvent(event)
        }
        return result
    }

    /**
     * Returning false lets the system skip an offscreen layer when alpha is applied.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    fun setOnClearClickedListener(onClearClickedListener: (Drawable) -> Unit) {
        clearListener = onClearClickedListener
        clearButton.setClickListener(onClearClickedListener)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // All three drawables must be accepted here so their invalidations redraw this view.
        return clearButton.owns(who) || rippleBackground === who || super.verifyDrawable(who)
    }
}
