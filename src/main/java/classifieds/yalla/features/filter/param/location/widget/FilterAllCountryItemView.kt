/*
 * A single-line text row with a tinted pin icon drawn at its left edge. onMeasure narrows the text
 * width by the paddings plus the icon and gap. onLayout then centres both the text and the icon
 * vertically and shifts the text past the icon.
 */
package classifieds.yalla.features.filter.param.location.widget

import android.content.Context
import android.graphics.Canvas
import classifieds.yalla.features.profile.widget.SimpleTextView
import classifieds.yalla.shared.color
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.loadTintedDrawable
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

class FilterAllCountryItemView(context: Context) : SimpleTextView(context) {

    private val iconTextGap = dp(16)
    private val iconSize = dp(24)
    private val pinIcon = context.loadTintedDrawable(DrawableRes.ic_pin_location, context.color(ColorRes.accent))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pinIcon.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val height = b - t
        // The text is centred in the height below the top padding. For example, height 56,
        // paddingTop 0 and a text layout 20 high give textY 18. Before any text layout exists, it
        // is treated as 0 high.
        val textY = paddingTop + (height - paddingTop - (layout?.height ?: 0))/2
        setOffset(paddingLeft + iconSize + iconTextGap, textY)
        val iconY = paddingTop + (height - paddingTop - iconSize)/2
        pinIcon.setBounds(paddingLeft, iconY, paddingLeft + iconSize, iconY + iconSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The measured size is taken straight from the specs. Only the text width is reduced, so
        // text never runs under the icon.
        updateLayout(width - (paddingLeft + paddingRight + iconSize + iconTextGap))
        setMeasuredDimension(width, height)
    }

}
