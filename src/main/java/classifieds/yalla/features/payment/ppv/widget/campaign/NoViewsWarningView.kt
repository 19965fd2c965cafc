/*
 * Draws a rounded banner with an orange-to-yellow gradient, a small icon on the left and
 * multi-line text beside it, all painted as drawables with no child views. onMeasure sizes the
 * label to the width left after padding, spacing and the icon, and makes the view tall enough for
 * whichever is taller, text or icon. onSizeChanged places the background and the vertically
 * centred icon, and onLayout vertically centres the label to the right of the icon. setText hands
 * the text straight to the label.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.TextLayoutDrawable

class NoViewsWarningView(context: Context) : View(context) {

    /**
     * Assigned in init and configured for wrapped 14sp white text.
     */
    private val label: TextLayoutDrawable
    private val background: Drawable
    private val icon: Drawable = context.loadDrawable(DrawableIds.ic_high_demand_small)
    private val spacing = DimensionUtils.dpToPxInt(8)

    init {
        label = TextLayoutDrawable(this)
            .setTypeface(getUbuntuRegularTypeface(context))
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setTextColorResource(ColorIds.white)
            .setSingleLine(false)
            .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
        val smallPadding = DimensionUtils.dpToPxInt(16)
        // Sets 16dp on every side, which frames the content inside the background.
        setPadding(smallPadding, smallPadding, smallPadding, smallPadding)
        icon.callback = this
        // The gradient runs horizontally from orange at the left to yellow at the right.
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(context.resolveColor(ColorIds.orange),
                        context.resolveColor(ColorIds.yellow))).apply {
            callback = this@NoViewsWarningView
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DimensionUtils.dpToPxFloat(6f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background.draw(canvas)
        icon.draw(canvas)
        label.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentLeft = paddingLeft
        val contentTop = paddingTop
        val contentBottom = bottom - top - paddingBottom

        val labelLeft = contentLeft + icon.intrinsicWidth + spacing
        // Centres the label between the content top and bottom. With h = 164, 32px paddings and
        // label height 40, the label top is (32 + 132 - 40) / 2 = 62.
        val labelTop = (contentTop + contentBottom - label.height) / 2
        label.onLayout(changed,
                labelLeft,
                labelTop,
                labelLeft + label.width,
                labelTop + label.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - paddingLeft - paddingRight
        val height = paddingTop + paddingBottom

        // The label gets the content width minus the icon and the gap between them.
        val labelW = contentWidth - spacing - icon.intrinsicWidth
        label.measureContent(labelW, 0)

        // Adds both paddings to the taller of the label and the icon.
        setMeasuredDimension(width,
                height + maxOf(label.height, icon.intrinsicHeight))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The background is inset 8dp from every edge.
        background.setBounds(spacing,
                spacing,
                w - spacing,
                h - spacing)
        val contentLeft = paddingLeft
        // This works out to (h - iconHeight) / 2, which centres the icon vertically. For h = 164
        // and an icon 40 high, the top is 62.
        val contentTop = (spacing + h - spacing - icon.intrinsicHeight) / 2
        icon.setBounds(contentLeft,
                contentTop,
                contentLeft + icon.intrinsicWidth,
                contentTop + icon.intrinsicHeight)
    }

    fun setText(text: CharSequence) {
        label.setText(text)
    }

    /**
     * Lets invalidations from the icon and the background trigger a redraw of this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return icon == who || background == who || super.verifyDrawable(who)
    }

    /**
     * Alpha can be applied during drawing without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
