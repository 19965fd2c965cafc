/*
 * A ViewGroup that lays out and draws a single FromToCell inside its padding. onMeasure gives the
 * cell the full width minus horizontal padding and sets the height to the cell height plus
 * vertical padding; onLayout bounds the cell by the padded area.
 */
package classifieds.yalla.features.search.params.widgets

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.features.filter.widgets.FromToCell

class FeedPriceParamView(context: Context) : ViewGroup(context) {

    val fromToCell = FromToCell(this)

    init {
        // ViewGroups skip onDraw by default; this flag lets drawing run for the view.
        setWillNotDraw(false)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        var top = paddingTop
        val right = r - l - paddingRight
        val bottom = b - t - paddingBottom

        fromToCell.layout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val verticalViewsPadding = paddingTop + paddingBottom
        val horizontalViewsPadding = paddingLeft + paddingRight
        fromToCell.measure(width - horizontalViewsPadding,
            verticalViewsPadding)
        // The width is taken from the spec size whatever its mode, so this view fills the width it
        // is offered.
        setMeasuredDimension(width, verticalViewsPadding + fromToCell.height)
    }

    override fun hasOverlappingRendering() = false
}
