/*
 * A row that shows a "nothing found" message beside a tinted search icon, with a divider at the
 * bottom. The text is the only child view. The icon and divider are drawn in onDraw at positions
 * fixed in onLayout, after onMeasure has sized the text and the divider.
 */
package classifieds.yalla.features.filter.param.location.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import classifieds.yalla.app.App
import classifieds.yalla.shared.color
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.widgets.DividerView
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class FilterEmptyItemView(context: Context) : ViewGroup(context) {
    private val text: MaterialTextView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }
    private val divider: DividerView = DividerView(this)
    private val iconSize = dp(24)
    private val iconTextGap = dp(32)
    private val icon = context.loadTintedDrawable(DrawableRes.ic_search, context.color(ColorRes.steel))

    init {
        with(text){
            setTextColor(context.color(ColorRes.secondary_text))
            typeface = context.getUbuntuMediumTypeface()
            textSize = 17f
            // The string is read from the app-wide component's localized resources, not from the
            // context.
            text = App.appComponent.localizedResources().getString(StringRes.filter__nothing_found)
        }
        // Without this, a ViewGroup skips onDraw, and neither the icon nor the divider would
        // appear.
        setWillNotDraw(false)
        // Margin params are required because onMeasure uses measureChildWithMargins, which expects
        // them.
        addView(text, MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        divider.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val start = paddingLeft
        val top = paddingTop
        // The height excludes the bottom padding. Centring and the divider position therefore stop
        // above that padding.
        val height = b - t - paddingBottom
        val iY = top + ((height - top - iconSize)/2)
        icon.setBounds(paddingLeft, iY, paddingLeft + iconSize, iY + iconSize)
        // The text starts after the left padding, the icon's intrinsic width and a 32dp gap.
        val x = icon.intrinsicWidth + start + iconTextGap
        val y = top + ((height - top - text.measuredHeight)/2)
        text.layout(x, y, x + text.measuredWidth, y + text.measuredHeight)
        val y1 = height - divider.height
        // The divider sits at the bottom of the padded area, at the width given to it in
        // onMeasure.
        divider.layout(changed, start, y1, start + divider.width, y1 + divider.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The left padding, the icon width and the gap are passed as used width, so the text is
        // measured only in the space to the right of the icon.
        measureChildWithMargins(text, widthMeasureSpec, paddingLeft + icon.intrinsicWidth + iconTextGap, heightMeasureSpec, 0)
        // The divider is measured to the full width less the left padding, matching its start at
        // paddingLeft.
        divider.onMeasure(MeasureSpec.makeMeasureSpec(width - paddingLeft, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }

}
