/*
 * Draws one list row with the country name on the left and its calling code on the right, using
 * two TextBlock cells painted onto this view's canvas instead of child views. onMeasure fixes the
 * row height and hands both cells the raw sizes, onLayout centres each cell vertically and pins it
 * to one side, and onDraw paints both. Layout reads the cells' measured sizes, so a measure pass
 * must run before layout and drawing give correct positions.
 */
package classifieds.yalla.features.phone.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

/**
 * Be very careful here to follow the "rules" about not using any view hierarchies
 */
@SuppressLint("ViewConstructor")
class CountryCallingCodeRenderView(context: Context) : View(context) {

    val countryTextViewCell: TextBlock
    val codeTextViewCell: TextBlock

    /**
     * Row height is fixed at 48dp, whatever height the parent offers.
     */
    private val heightPx: Int = dpToPixels(context, 48f)

    /**
     * Returning false lets the framework apply alpha without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

    init {
        countryTextViewCell = TextBlock(this).apply {
            setTypeface(getUbuntuRegularFont(context))
            setTextColor(getColorCompat(context, R.color.primary_text))
            setTextSize(dpToPixelsPrecise(context, 15f).toInt())
            setSingleLine(true)
        }
        codeTextViewCell = TextBlock(this).apply {
            setTypeface(getUbuntuBoldFont(context))
            setTextColor(getColorCompat(context, R.color.accent))
            setTextSize(dpToPixelsPrecise(context, 15f).toInt())
            setSingleLine(true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        countryTextViewCell.draw(canvas)
        codeTextViewCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childTop: Int
        var childLeft: Int

        val parentLeft = paddingLeft
        val parentRight = r - l - paddingRight
        // Vertical padding is not applied, so centring uses the full row height.
        val parentTop = 0
        val parentBottom = b - t - 0
        var childBottom: Int
        var childRight: Int

        childLeft = parentLeft
        // Centred in the row: with a 96px row and a 40px cell, top is (96 - 40) / 2 = 28.
        childTop = parentTop + (parentBottom - parentTop - countryTextViewCell.measuredHeight) / 2
        childRight = childLeft + countryTextViewCell.measuredWidth
        childBottom = childTop + countryTextViewCell.measuredHeight
        countryTextViewCell.layout(changed, childLeft, childTop, childRight, childBottom)

        childRight = parentRight
        // Right-aligned: the left edge is found by subtracting the cell width from the right
        // padding edge.
        childLeft = childRight - codeTextViewCell.measuredWidth
        childTop = parentTop + (parentBottom - parentTop - codeTextViewCell.measuredHeight) / 2
        childBottom = childTop + codeTextViewCell.measuredHeight
        codeTextViewCell.layout(changed, childLeft, childTop, childRight, childBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The width size is used whatever the spec mode, and heightMeasureSpec is ignored.
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = heightPx
        // The cells take the raw width and height, not measure specs.
        countryTextViewCell.measure(widthSize, heightSize)
        codeTextViewCell.measure(widthSize, heightSize)
        setMeasuredDimension(widthSize, heightSize)
    }
}
