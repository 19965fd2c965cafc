/*
 * Draws a warning card: a rounded background, an icon on the left and multi-line text to its
 * right. onMeasure sizes the text to the width left after padding, icon and margin, and makes the
 * view tall enough for the taller of text and icon. onSizeChanged then fixes the background
 * rectangle and icon bounds, and onLayout positions the text. onDraw paints background, icon and
 * text in that order, so each later layer sits on top. Callers set the text through the public
 * textCell.
 */
package classifieds.yalla.features.payment.ppv.widget.ad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import kotlin.math.max

class NoCampaignWarningView(context: Context) : View(context) {
    /**
     * Exposed so the owner can set the text; it is measured, laid out and drawn by this view's
     * overrides.
     */
    val textCell = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setTextColorResource(ColorIds.primary_text)
            .setSingleLine(false)
            .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resolveColor(context, ColorIds.themed_search_bar_color)
    }
    private val cornerRadius = DimensionUtils.dpToPxFloat(6f)
    private val backgroundRect = RectF()
    private val icon = loadDrawable(context, DrawableIds.ic_high_demand_small)
    private val iconMargin = DimensionUtils.dpToPxInt(8)

    init {
        // The 16dp padding is wider than the 8dp background inset, so content sits 8dp inside the
        // rounded shape.
        DimensionUtils.dpToPxInt(16).let { setPadding(it, it, it, it) }
        // With this callback and verifyDrawable, invalidations requested by the icon redraw this
        // view.
        icon.callback = this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        icon.draw(canvas)
        textCell.onDraw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepts the icon as one of this view's drawables so its invalidate requests are not
        // ignored.
        return icon === who || super.verifyDrawable(who)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width mode is not checked; the given size is always taken, so the view fills
        // whatever width it is offered.
        val totalWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = totalWidth - paddingLeft - paddingRight
        val heightPadding = paddingTop + paddingBottom
        // E.g. a 360px width with 16px padding and a 24px icon leaves 360-32-8-24 = 296px for
        // wrapping text.
        val textAvailableWidth = availableWidth - iconMargin - icon.intrinsicWidth
        textCell.measureContent(textAvailableWidth, 0)
        // heightMeasureSpec is ignored; the height is always padding plus the taller of text and
        // icon.
        setMeasuredDimension(totalWidth, heightPadding + max(textCell.height, icon.intrinsicHeight))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentHeight = bottom - top - paddingBottom
        val textLeft = paddingLeft + icon.intrinsicWidth + iconMargin
        // Text is placed right of the icon and centered vertically within the padded area
        val textTop = (paddingTop + contentHeight - textCell.height) / 2
        textCell.onLayout(changed, textLeft, textTop, textLeft + textCell.width, textTop + textCell.height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The background is inset by iconMargin on every side, leaving a gap between the shape and
        // the view edge.
        backgroundRect.set(iconMargin.toFloat(), iconMargin.toFloat(), (w - iconMargin).toFloat(), (h - iconMargin).toFloat())
        // The margins cancel, giving (h - iconHeight)/2: for h = 80 and a 24px icon the top is 28,
        // centred on the full height.
        val iconTop = (iconMargin + (h - iconMargin) - icon.intrinsicHeight) / 2
        icon.setBounds(paddingLeft, iconTop, paddingLeft + icon.intrinsicWidth, iconTop + icon.intrinsicHeight)
    }

    /**
     * Draw calls do not overlap in a way that needs an offscreen buffer when alpha is applied.
     */
    override fun hasOverlappingRendering() = false
}
