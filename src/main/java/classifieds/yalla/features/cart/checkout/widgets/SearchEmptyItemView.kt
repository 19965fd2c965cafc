/*
 * Shows an empty search result row with a tinted search icon on the left, a fixed nothing-found
 * message beside it and a footer along the bottom. The icon and footer are drawables painted in
 * onDraw, while the message is a real child view. onMeasure reserves the icon width plus a gap for
 * the text, and onLayout places the text at that same offset. It also centres icon and text
 * vertically within the padding and aligns the footer with the bottom padding edge. The view
 * always takes the exact sizes given by its measure specs.
 */
package classifieds.yalla.features.cart.checkout.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import classifieds.yalla.app.App
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.color
import classifieds.yalla.shared.drawable
import classifieds.yalla.shared.secondaryTypeface
import classifieds.yalla.shared.widgets.FooterHelper
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringIds

@SuppressLint("ViewConstructor")
class SearchEmptyItemView(context: Context) : ViewGroup(context) {
    private val iconSize = DimensionUtils.dp(24)
    private val iconTextGap = DimensionUtils.dp(32)
    private val textView = object : MaterialTextView(context) {
        // Reporting no overlapping rendering lets alpha changes be applied directly, without an
        // offscreen layer.
        override fun hasOverlappingRendering() = false
    }.apply {
        setTextColor(context.color(ColorIds.secondary_text))
        typeface = context.secondaryTypeface()
        textSize = 17f
        // The message text is read through the app-wide resource provider rather than this view's
        // context.
        text = App.appComponent.resourceProvider.resources.getString(StringIds.filter__nothing_found)
    }
    private val footerHelper = FooterHelper(this)
    private val icon = context.drawable(DrawableIds.ic_search, context.color(ColorIds.steel))

    init {
        // A ViewGroup skips onDraw by default, so without this the icon and footer would never be
        // painted.
        setWillNotDraw(false)
        addView(textView, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        footerHelper.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = paddingLeft
        val t = paddingTop
        val b = bottom - top - paddingBottom
        val h = b - t
        val iconSize = this.iconSize
        // Centres the icon in the padded height. For example, h = 100px with a 24px icon gives
        // iconT = t + 38.
        val iconT = (h - iconSize) / 2 + t
        icon.setBounds(l, iconT, l + iconSize, iconSize + iconT)

        // The offset uses the icon's intrinsic width, matching the width reserved in onMeasure,
        // while the bounds above use iconSize. The two must stay in step for the text to fit where
        // it was measured.
        val textLeft = l + icon.intrinsicWidth + iconTextGap
        val textT = t + (h - textView.measuredHeight) / 2
        textView.layout(textLeft, textT, textLeft + textView.measuredWidth, textT + textView.measuredHeight)

        val footerTop = b - footerHelper.height
        footerHelper.layout(changed, l, footerTop, l + footerHelper.width,
            footerTop + footerHelper.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The width passed as used covers paddingLeft, the icon's intrinsic width and the gap, so
        // the text is measured only for the space right of the icon.
        measureChildWithMargins(textView, widthMeasureSpec,
            paddingLeft + icon.intrinsicWidth + iconTextGap, heightMeasureSpec, 0)
        // The footer is measured exactly at the full height and at the width minus the left
        // padding. onLayout then sets its top so that it ends at the bottom padding edge.
        footerHelper.measureExactly(
            MeasureSpec.makeMeasureSpec(width - paddingLeft, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(width, height)
    }
}
