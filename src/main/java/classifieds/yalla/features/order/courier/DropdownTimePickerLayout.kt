/*
 * Holds a toolbar and a list in a panel that takes five sixths of the height it is offered, with a
 * shadow under the toolbar. The shadow is not a child view: this layout measures, positions and
 * draws it itself, which is why drawing is enabled. The list gets the height left after the
 * padding, the toolbar and a fixed gap.
 */
package classifieds.yalla.features.order.courier

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.lalafo.R

class DropdownTimePickerLayout(context: Context) : ViewGroup(context) {
    /**
     * Used as a vertical gap between the shadow and the list, not as side padding.
     */
    private val sidePadding = dp(16)
    val toolbar = Toolbar(context).apply {
        titleViewCell.setTypeface(context.getUbuntuBoldFont())
        setNavigationButton(R.drawable.ic_close)
    }
    /**
     * Not added with addView, so it only appears through the explicit measure, layout and onDraw
     * calls below.
     */
    private val shadow = DividerView(this)

    val list = RecyclerListView(context).apply {
        overScrollMode = View.OVER_SCROLL_NEVER
        itemAnimator = null
        layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
    }

    init {
        // Without this call a ViewGroup skips onDraw, and the shadow, which is drawn there, would
        // never appear.
        setWillNotDraw(false)
        setBackgroundRes(R.drawable.dialog_header_bkg)
        addView(toolbar)
        addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        shadow.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        val actualHeight = height - height / 6 // 5/6 of the available height
        val verticalPadding = paddingBottom + paddingTop
        // Example: if 1200 is offered, the panel is 1000 tall; with no padding, a 150 toolbar and
        // a 48 gap, the list is measured at exactly 802.
        var topOffset = verticalPadding
        toolbar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))

        topOffset += toolbar.measuredHeight
        topOffset += sidePadding

        shadow.measure(width, actualHeight)
        list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(actualHeight - topOffset, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, actualHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var topOffset = paddingTop
        toolbar.layout(0, topOffset, toolbar.measuredWidth, topOffset + toolbar.measuredHeight)
        topOffset += toolbar.measuredHeight
        shadow.layout(changed, 0, topOffset, shadow.width, topOffset + shadow.height)
        // The list starts below the toolbar, the shadow's height and the gap.
        topOffset += shadow.height + sidePadding
        list.layout(0, topOffset, list.measuredWidth, topOffset + list.measuredHeight)
    }
}
