/*
 * Draws text produced by formatDiscount inside a rounded, pink-outlined box, as a LayoutElement
 * that a host view drives. measure sizes the text and adds the inset on each side. layoutLabel
 * stretches the outline over the given rectangle and places the text inset inside it. onDraw
 * paints the outline and then the text.
 */
package classifieds.yalla.shared.widgets

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.view.View

import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import app.analytics.ad.formatDiscount
import app.resources2.ColorIds

class LabelBadge(
    private val view: View
) : LayoutElement() {

    private val padding = dpToPxInt(4)
    private val background: GradientDrawable

    val label: TextLayoutDrawable = TextLayoutDrawable(view)
        .setTypeface(view.context.getUbuntuBoldTypeface())
        .setTextColorResource(ColorIds.pink)
        .setTextSize(spToPxInt(12))
        .setLetterSpacing(spToPxFloat(18f))
        .setSingleLine(true)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)

    init {
        background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(6f)
            setStroke(dpToPxInt(1), view.context.resolveColor(ColorIds.pink))
        }.apply {
            // The host view is the callback, so the outline's invalidations reach it.
            callback = view
        }
        // The inherited bounds serve as equal insets of padding on all four sides, not as a
        // position.
        setBounds(padding, padding, padding, padding)
    }

    fun layoutLabel(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        background.setBounds(left, top, right, bottom)
        val labelTop = top + this.top
        val labelLeft = left + this.left
        label.onLayout(
            changed,
            labelLeft,
            labelTop,
            labelLeft + label.width,
            labelTop + label.height
        )
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        label.measureContent(widthMeasureSpec, heightMeasureSpec)
        // Example: with an 8 px inset and text measuring 50 by 16 px, the badge is 66 by 32 px.
        width = left + right + label.width
        height = top + bottom + label.height
    }

    fun setLabelText(res: Int) {
        label.text = formatDiscount(res)
    }

    override fun onDraw(canvas: Canvas) {
        background.draw(canvas)
        label.onDraw(canvas)
    }
}
