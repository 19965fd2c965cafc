/*
 * Draws a compact button with an optional icon and optional single-line text side by side,
 * left-aligned and vertically centred inside 8dp padding. setData swaps the icon and text, and
 * setColor tints both. The measure, layout and draw passes read the icon field and the text
 * drawable's own measured size. The icon takes a 24dp slot unless useIntrisicDrawableSize is set,
 * in which case the slot is the drawable's intrinsic width. With neither icon nor text, the view
 * measures to zero.
 */
package classifieds.yalla.features.payment.ppv.widget.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundResource
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import kotlin.math.max
import app.resources2.ColorIds
import app.resources2.DrawableIds

class StatsButton(context: Context) : View(context) {

    /**
     * Null until setData is called; while set, this view is its callback.
     */
    private var icon: Drawable? = null
    private val textCell: TextLayoutDrawable = TextLayoutDrawable(this)
            .setSingleLine(true)
            .setLetterSpacing(spToPxFloat(24f))
            .setTextSize(spToPxInt(14))
            .setTypeface(context.getUbuntuMediumTypeface())
            .setTextColorResource(ColorIds.white)
    private val iconSpacing = dpToPxInt(4)
    private val iconSize = dpToPxInt(24)

    /**
     * Switching re-measures and redraws, because the slot width feeds both onMeasure and onLayout.
     */
    var useIntrisicDrawableSize: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    init {
        setBackgroundResource(this, DrawableIds.stats_btn_selector)
        val padding = dpToPxInt(8)
        setPadding(padding, padding, padding, padding)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon?.draw(canvas)
        textCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var cLeft = paddingLeft
        val cTop = paddingTop
        val cBottom = bottom - top - paddingBottom

        icon?.let {
            // The icon is always drawn at intrinsic size; only the slot changes, and the icon is
            // centred across it. Example: slot 24 and intrinsic width 18 give l = cLeft + 3, while
            // a wider drawable gets a negative offset and overhangs the slot.
            val drawableWidth: Int = if (useIntrisicDrawableSize) {
                it.intrinsicWidth
            } else {
                iconSize
            }
            val l = cLeft + (drawableWidth - it.intrinsicWidth) / 2
            val t = (cTop + cBottom - it.intrinsicHeight) / 2

            it.setBounds(l, t, l + it.intrinsicWidth, t + it.intrinsicHeight)
            // Unlike onMeasure, the spacing is added here whether or not text is set.
            cLeft += drawableWidth + iconSpacing
        }

        val t = (cTop + cBottom - textCell.getTextHeight()) / 2
        textCell.onLayout(
                changed,
                cLeft, t,
                cLeft + textCell.getTextWidth(),
                t + textCell.getTextHeight()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dr = icon
        if (dr == null && textCell.getText() == null) {
            //means that nothing will be drawn - setting to zero
            setMeasuredDimension(0, 0)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cHeight = paddingTop + paddingBottom
        var cWidth = paddingLeft + paddingRight
        // The text gets whatever remains of the spec size after padding, the icon slot and, if
        // text is present, the spacing.
        var textWidth = width - cWidth
        if (dr != null) {
            val drawableSize = if (useIntrisicDrawableSize) {
                dr.intrinsicWidth
            } else {
                iconSize
            }
            cWidth += drawableSize
            textWidth -= drawableSize
            if (textCell.getText() != null) {
                cWidth += iconSpacing
                textWidth -= iconSpacing
            }
        }
        textCell.measureContent(textWidth, 0)
        // Height follows the slot setting: with intrinsic sizing off, a 24dp height is used even
        // for a shorter drawable.
        val drawableMeasuredHeight = if (dr == null) {
            0
        } else if (useIntrisicDrawableSize) {
            dr.intrinsicHeight
        } else {
            iconSize
        }
        setMeasuredDimension(
                cWidth + textCell.getTextWidth(),
                cHeight + max(drawableMeasuredHeight, textCell.getTextHeight())
        )
    }

    /**
     * Only the current icon is tinted; an icon set later through setData is not tinted by this
     * call, while the text color persists.
     */
    fun setColor(color: Int) {
        textCell.setTextColor(color)
        icon?.let {
            DrawableCompat.setTint(it, color)
        }
    }

    fun setColorRes(colorId: Int) {
        setColor(context.resolveColor(colorId))
    }

    /**
     * Loads the drawable from the resource and hands it to the drawable overload.
     */
    fun setData(iconRes: Int, text: CharSequence?) {
        setData(loadDrawable(context, iconRes), text)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who == icon || super.verifyDrawable(who)
    }

    /**
     * The old drawable's callback is cleared so it stops invalidating this view before the new one
     * takes over. Passing the same drawable skips relayout, but the text is always replaced.
     */
    fun setData(drawable: Drawable, text: CharSequence?) {
        icon.let {
            if (drawable != it) {
                it?.callback = null
                drawable.callback = this
                this.icon = drawable
                requestLayout()
                invalidate()
            }
        }
        textCell.setText(text)
    }
}
