/*
 * Shows a clickable WhatsApp row whose label is a fixed string resource: an accent-tinted leading
 * icon handed to the base class through `drawable`, the label laid out as text, and a trailing
 * arrow rotated a quarter turn when drawn. `onMeasure` builds the text `Layout` for the width left
 * between the icons, `onSizeChanged` places the arrow, `onLayout` fixes the text origin, and
 * `onDraw` paints the arrow and then the text. A click passes the base class's `contactsData` to
 * the action delegate's WhatsApp handler.
 */
package classifieds.yalla.features.ad.page.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import classifieds.yalla.shared.draw
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getTintedDrawable
import com.lalafo.R

class BusinessProfileWhatsAppView(context: Context) : BaseBusinessProfileDrawableInfoView(context) {

    /**
     * Font padding is included so the `Layout` height covers the full ascent and descent of the
     * text.
     */
    private val textLayoutBuilder = super.createTextLayoutBuilder().includeFontPadding(true)

    /**
     * Null until the first `onMeasure`, in which case `onDraw` skips the text.
     */
    private var layout: Layout? = null
    private val textPosition = PointF()

    private val whatsAppDrawable = context.getTintedDrawable(
        2131231200,
        context.getColorCompat(R.color.accent)
    )

    private val arrowDrawable = context.getTintedDrawable(
        R.drawable.ic_arror_pro_account,
        context.getColorCompat(R.color.themed_icon_tint)
    )

    init {
        // The callbacks let both drawables request redraws; `verifyDrawable` below accepts the
        // arrow.
        whatsAppDrawable.callback = this
        arrowDrawable.callback = this

        setOnClickListener { handleWhatsAppClick(it) }
    }

    override val drawable: Drawable
        get() = whatsAppDrawable

    private fun handleWhatsAppClick(view: View) {
        actionDelegate?.onWhatsAppClick(contactsData)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // Rotating about the arrow's own centre keeps it inside the bounds set in `onSizeChanged`;
        // `restore` stops the rotation from affecting the text.
        canvas.rotate(-90f, arrowDrawable.bounds.exactCenterX(), arrowDrawable.bounds.exactCenterY())
        arrowDrawable.draw(canvas)
        canvas.restore()

        if (layout != null) {
            layout?.draw(canvas, textPosition)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // e.g. padding 16 + icon 24 + gap 8 puts the text at x = 48.
        val textLeft = paddingLeft + drawable.intrinsicWidth + drawablePadding
        val textTop = paddingTop

        if (layout != null) {
            textPosition.set(textLeft.toFloat(), textTop.toFloat())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // e.g. 360 − 16 − 16 − 24 − 8 − 24 − 8 = 264 px for the label.
        val contentWidth = width - paddingRight - paddingLeft - drawable.intrinsicWidth - drawablePadding -
            arrowDrawable.intrinsicWidth - drawablePadding
        val paddings = paddingTop + paddingBottom

        // The label is read from resources on every measure, so this row needs no data to show its
        // text.
        layout = textLayoutBuilder
            .text(context.getString(R.string.pro_accounts_write_whatsapp))
            .width(contentWidth)
            .build()

        // The height fits the taller of the label and the leading icon, plus padding and
        // `additionalSpaceRequired`.
        val measuredHeight = paddings +
            Math.max(
                layout?.height ?: 0,
                drawable.intrinsicHeight
            ) + additionalSpaceRequired
        setMeasuredDimension(width, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Here we center vertically arrowDrawable related to the text, not to the whole view
        val top = paddingTop + (textLayoutBuilder.lineHeight().toInt() - arrowDrawable.intrinsicHeight) / 2
        // The arrow is right-aligned inside the right padding, e.g. w = 360, padding 16, arrow 24
        // gives left = 320.
        val right = w - paddingRight
        val left = right - arrowDrawable.intrinsicWidth

        arrowDrawable.setBounds(left, top, left + arrowDrawable.intrinsicWidth, top + arrowDrawable.intrinsicHeight)
    }

    /**
     * Only the arrow is claimed here; other drawables fall through to the base class's check.
     */
    override fun verifyDrawable(drawable: Drawable) = arrowDrawable == drawable || super.verifyDrawable(drawable)
}
