/*
 * Shows a row with a blue text child on the left and a right-arrow drawable at the right edge,
 * both centered vertically in the padded height. The text is a real child measured through
 * measureChildWithMargins, while the arrow is only drawn in onDraw at bounds set in onLayout.
 */
package classifieds.yalla.features.profile.my.business.management.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.setBackgroundCompat
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class ProfileSeeAllLimitsView(context: Context) : ViewGroup(context) {

    private val iconSize = dp(16)
    val textView: MaterialTextView = MaterialTextView(context)
    private val arrowIcon = context.loadTintedDrawable(R.drawable.ic_arrow_right, context.getColorCompat(R.color.themed_icon_tint))

    init {
        // measureChildWithMargins reads the child's params as MarginLayoutParams, so plain
        // LayoutParams here would fail at measure time.
        textView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextSize(20f)
        textView.setLineHeight(sp(28))
        textView.setTextColor(context.getColorCompat(R.color.blue))
        textView.typeface = context.getUbuntuMediumFont()
    }

    override fun hasOverlappingRendering(): Boolean = false

    /**
     * Runs after the first init block, so the text is already styled when it is added.
     */
    init {
        setWillNotDraw(false)
        addView(textView)
        setBackgroundCompat(this, context.loadThemeDrawable(R.attr.selectableItemBackground))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arrowIcon.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val right = right - left - paddingRight
        val height = bottom - top - paddingBottom - paddingTop
        var top = paddingTop
        val left = paddingLeft

        // With a padded height of 56 and a 28 high text, the text starts 14 below paddingTop; the
        // 16 high arrow starts 20 below it.
        val textTop = top + (height - textView.measuredHeight) / 2
        textView.layout(left, textTop, left + textView.measuredWidth, textTop + textView.measuredHeight)

        val arrowRight = right - iconSize
        val arrowTop = top + (height - iconSize) / 2
        arrowIcon.setBounds(arrowRight, arrowTop, arrowRight + iconSize, arrowTop + iconSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec) + paddingBottom + paddingTop

        // Reserves the padding plus twice the icon size, so the text stops before the arrow with
        // an icon-wide gap.
        measureChildWithMargins(textView, widthMeasureSpec, paddingLeft + paddingRight + iconSize * 2, heightMeasureSpec, 0)

        setMeasuredDimension(width, height)
    }

}
