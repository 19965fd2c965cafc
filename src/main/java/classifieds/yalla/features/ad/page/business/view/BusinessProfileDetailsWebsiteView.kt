/*
 * Shows a business website as one clickable row: a leading icon handed to the base class through
 * `drawable`, the URL laid out as text, and a trailing arrow that is rotated a quarter turn when
 * drawn. `setData` stores the URL and asks for a new layout only when the URL changed. `onMeasure`
 * then builds the text `Layout` for the width left between the two icons, `onSizeChanged` places
 * the arrow, and `onLayout` fixes where the text starts. A click passes the base class's
 * `contactsData` to the action delegate's website handler.
 */
package classifieds.yalla.features.ad.page.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.shared.draw
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getTintedDrawable
import com.lalafo.R

class BusinessProfileDetailsWebsiteView(context: Context) : BaseBusinessProfileDrawableInfoView(context) {

    /**
     * Font padding is included so the `Layout` height covers the full ascent and descent of the
     * first and last lines.
     */
    private val textLayoutBuilder = super.createTextLayoutBuilder().includeFontPadding(true)

    /**
     * Stays empty until `setData` supplies a URL; a null URL in the data is also stored as empty.
     */
    private var url: String = ""
    /**
     * Rebuilt on every measure pass and null before the first one, so `onDraw` skips the text
     * until then.
     */
    private var layout: Layout? = null
    private val textPosition = PointF()

    private val contactsDrawable = context.getTintedDrawable(
        R.drawable.ic_website,
        context.getColorCompat(R.color.contacts_tint)
    )

    private val arrowDrawable = context.getTintedDrawable(
        R.drawable.ic_arror_pro_account,
        context.getColorCompat(R.color.themed_icon_tint)
    )

    init {
        // These callbacks let the drawables ask this view to redraw; `verifyDrawable` below
        // accepts the arrow so its invalidations are honoured.
        contactsDrawable.callback = this
        arrowDrawable.callback = this

        setOnClickListener { handleContactsClick(it) }
    }

    override val drawable: Drawable
        get() = contactsDrawable

    private fun handleContactsClick(view: View) {
        actionDelegate?.onWebsiteClick(contactsData)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Rotating -90° about the arrow's own centre turns it in place, so the bounds from
        // `onSizeChanged` stay valid; `save`/`restore` keeps the rotation off the text drawn next.
        canvas.rotate(-90f, arrowDrawable.bounds.exactCenterX(), arrowDrawable.bounds.exactCenterY())
        arrowDrawable.draw(canvas)
        canvas.restore()
        if (layout != null) {
            layout?.draw(canvas, textPosition)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The text starts after the leading icon and its gap, e.g. padding 16 + icon 24 + gap 8
        // puts it at x = 48.
        val textLeft = paddingLeft + drawable.intrinsicWidth + drawablePadding
        val textTop = paddingTop

        if (layout != null) {
            textPosition.set(
                textLeft.toFloat(),
                textTop.toFloat()
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Width left for text is the full width minus both paddings and both icons, each icon
        // followed by `drawablePadding`, e.g. 360 − 16 − 16 − 24 − 8 − 24 − 8 = 264 px.
        val contentWidth = width - paddingRight - paddingLeft - drawable.intrinsicWidth - drawablePadding -
            arrowDrawable.intrinsicWidth - drawablePadding
        val paddings = paddingTop + paddingBottom

        layout = textLayoutBuilder
            .text(url)
            .width(contentWidth)
            .build()

        // The height fits the taller of the text block and the leading icon, plus padding and the
        // base class's `additionalSpaceRequired`; the width is always the spec size.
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

        arrowDrawable.setBounds(
            left,
            top,
            left + arrowDrawable.intrinsicWidth,
            top + arrowDrawable.intrinsicHeight
        )
    }

    override fun setData(data: ExtendedContacts) {
        super.setData(data)
        // Only a changed URL triggers work: `requestLayout` makes `onMeasure` rebuild the
        // `Layout`, and `invalidate` repaints it.
        if (url != data.url) {
            url = data.url ?: ""

            requestLayout()
            invalidate()
        }
    }

    /**
     * Only the arrow is claimed here; any other drawable is left to the base class's check.
     */
    override fun verifyDrawable(drawable: Drawable) = arrowDrawable == drawable || super.verifyDrawable(drawable)
}
