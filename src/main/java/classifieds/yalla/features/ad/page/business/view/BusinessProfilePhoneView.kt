/*
 * Draws one phone-number row without child views: a tinted icon at the top left, the number as a
 * prebuilt text `Layout` to its right, and the theme's selectable background behind both. Setting
 * `text` requests a remeasure, and `onMeasure` builds the `Layout` for the width left after
 * padding, icon and text offset. `onLayout` sizes the background and icon and fixes the text
 * origin, and `onDraw` paints background, icon and text in that order. The drawable-state, hotspot
 * and jump overrides pass touch feedback to the background drawable, which is drawn by hand rather
 * than set as the view's background.
 */
package classifieds.yalla.features.ad.page.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.view.View
import classifieds.yalla.shared.draw
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getTintedDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import com.lalafo.R
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class BusinessProfilePhoneView(context: Context) : View(context) {

    private val verticalPadding = context.dpToPixels(12f)
    private val horizontalPadding = context.dpToPixels(16f)
    /**
     * Horizontal gap between the icon and the start of the text.
     */
    private val textOffset = context.dpToPixels(32f)

    private var layout: Layout? = null
    private val textPosition = PointF()

    /**
     * One builder is reused across measure passes; each `onMeasure` sets the current text and
     * width before building.
     */
    private val textLayoutBuilder = TextLayoutBuilder()
        .typeface(context.getUbuntuRegularFont())
        .color(context.getColorCompat(R.color.primary_text))
        .textSize(context.dpToPixelsPrecise(16f).toInt())
        .lineSpacing(context.dpToPixelsPrecise(24f))
        .includeFontPadding(true)

    private val iconDrawable = context.getTintedDrawable(
        2131231120,
        context.getColorCompat(R.color.contacts_tint)
    )

    var text: String = ""
        set(value) {
            // Layout and redraw are requested on every assignment, whether or not the value
            // changed.
            if (field != value) {
                field = value
            }

            requestLayout()
            invalidate()
        }

    /**
     * The theme's selectable-item drawable is painted in `onDraw`; its callback lets state
     * animations invalidate this view, and `verifyDrawable` accepts it.
     */
    private val backgroundDrawable = context.getThemeDrawable(R.attr.selectableItemBackground).apply {
        callback = this@BusinessProfilePhoneView
    }

    init {
        iconDrawable.callback = this
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // `setHotspot` exists from API 21, so older versions get the pressed state without a touch
        // origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backgroundDrawable.setHotspot(x, y)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = getDrawableState()
        // Redraw only when the drawable is stateful and reports that the new state changed how it
        // looks.
        if (backgroundDrawable.isStateful && backgroundDrawable.setState(state)) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        // Lets pressed-state transitions finish at once when the framework asks all drawables to
        // jump to their current state.
        backgroundDrawable.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background goes first so the icon and text paint over it.
        backgroundDrawable.draw(canvas)
        iconDrawable.draw(canvas)

        if (layout != null) {
            layout?.draw(canvas, textPosition)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val textTop = paddingTop
        val textLeft = paddingLeft

        // The background covers the whole view in local coordinates, width `right - left` by
        // height `bottom - top`.
        backgroundDrawable.setBounds(0, 0, right - left, bottom - top)
        iconDrawable.setBounds(textLeft, textTop, textLeft + iconDrawable.intrinsicWidth, textTop + iconDrawable.intrinsicHeight)

        // e.g. padding 16, icon 24 and offset 32 put the text at x = 72.
        val newLeft = textLeft + (iconDrawable.intrinsicWidth + textOffset)

        if (layout != null) {
            textPosition.set(
                newLeft.toFloat(),
                textTop.toFloat()
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec as is; the height spec is ignored and the height comes
        // from the content.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val paddings = paddingTop + paddingBottom

        // e.g. 360 − 16 − 16 − 32 − 24 = 272 px for the text.
        val contentWidth = width - paddingRight - paddingLeft - textOffset - iconDrawable.intrinsicWidth

        layout = textLayoutBuilder
            .text(text)
            .width(contentWidth)
            .build()

        // The row height is the padding plus the taller of the text block and the icon.
        val measuredHeight = paddings + Math.max(layout?.height ?: 0, iconDrawable.intrinsicHeight)
        setMeasuredDimension(width, measuredHeight)
    }

    override fun verifyDrawable(drawable: Drawable) = backgroundDrawable == drawable || iconDrawable == drawable || super.verifyDrawable(drawable)
}
