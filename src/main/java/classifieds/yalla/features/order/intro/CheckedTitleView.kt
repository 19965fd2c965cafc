/*
 * Paints a green check icon beside a wrapping title with no child views: both the drawable and the
 * TextBlock are drawn directly in onDraw. onMeasure sizes the text to the width left after
 * padding, icon and gap, then takes its height from the text alone. onLayout places the icon at
 * the top-left padding corner and the text just to its right, using the sizes measured before.
 */
package classifieds.yalla.features.order.intro

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

internal class CheckedTitleView(context: Context) : ViewGroup(context) {

    private val iconSpacing = dpToPx(8)
    private val sidePadding = dpToPx(16)
    private val iconSize = dpToPx(24)

    private val icon = getDrawableCompat(context, R.drawable.ic_check_green)

    private val titleText = TextBlock(this).apply {
        setFont(getUbuntuRegularFont(context))
        setTextColor(getColorCompat(context, R.color.primary_text))
        setTextSize(spToPx(14))
        setLineHeight(dpToPxFloat(21f))
    }

    init {
        // ViewGroups skip onDraw by default, so without this call neither the icon nor the text
        // would be painted.
        setWillNotDraw(false)
        setPadding(sidePadding, iconSpacing, sidePadding, iconSpacing)
    }

    fun setTitle(@StringRes title: Int) {
        titleText.text(title)
    }

    fun setTitle(title: String) {
        titleText.str(title)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        titleText.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting the icon here lets its invalidation and animation callbacks reach this view.
        return who == icon || super.verifyDrawable(who)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop

        icon.setBounds(left, top, left + iconSize, top + iconSize)

        val titleLeft = left + iconSize + iconSpacing
        titleText.layout(changed, titleLeft, top, titleLeft + titleText.measuredWidth, top + titleText.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)

        val wo = paddingLeft + paddingRight
        val ho = paddingTop + paddingBottom

        // For example, a 360 px width with 16 px side padding, a 24 px icon and an 8 px gap leaves
        // 360 - 32 - 24 - 8 = 280 px for the text.
        val availableW = w - wo - iconSize - iconSpacing

        titleText.measure(availableW, h)

        // The width is always the full size from the spec, whatever its mode. The height is the
        // text height plus vertical padding; the icon's height is not counted.
        setMeasuredDimension(w, ho + titleText.measuredHeight)
    }
}
