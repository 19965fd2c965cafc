/*
 * Custom-drawn suggestion row: a single-line title above a description of up to two lines, over a
 * selectable background. onMeasure stacks the title and description heights, adds spacing and
 * enforces a 60dp minimum; onLayout centres the stacked pair vertically; onDraw paints the
 * background, then the title, then the description. The public accessors return the private
 * TextBlocks through helper functions.
 */
package classifieds.yalla.features.search.suggestions.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getAttrDrawable
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getMediumTypeface
import classifieds.yalla.shared.getRegularTypeface
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.TextBlock
import kotlin.math.max
import com.lalafo.R

class SearchSuggestionItemView(context: Context) : View(context) {

    /**
     * Added to the height in onMeasure but not placed between the title and description in
     * onLayout, so centring splits it above and below the text.
     */
    private val spacing = dpToPx(14)

    /**
     * Floor for the measured height, so rows with a short or empty description keep a steady
     * height.
     */
    private val minHeight = dpToPx(60)

    private val titleTextCellField = TextBlock(this)
        .setTypeface(context.getMediumTypeface())
        .setColor(context.getColorCompat(R.color.primary_text))
        .setTextSize(spToPx(17))
        .setLineHeight(dpToPxFloat(24.0f))
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val descriptionTextCellField = TextBlock(this)
        .setTypeface(context.getRegularTypeface())
        .setColor(context.getColorCompat(R.color.secondary_text))
        .setTextSize(spToPx(14))
        .setLineHeight(dpToPxFloat(21.0f))
        .setMaxLines(2)
        .setEllipsize(TextUtils.TruncateAt.END)

    /**
     * The callback lets the drawable request redraws; verifyDrawable below accepts it.
     */
    private val background: Drawable =
        context.getAttrDrawable(androidx.appcompat.R.attr.selectableItemBackground).apply {
            callback = this@SearchSuggestionItemView
        }

    /**
     * Callers set text on these blocks and then need a new measure pass for the row size to
     * follow.
     */
    val descriptionTextCell get() = descriptionTextCellInternal()

    val titleTextCell get() = titleTextCellInternal()

    private fun descriptionTextCellInternal(): TextBlock = this.descriptionTextCellField

    private fun titleTextCellInternal(): TextBlock = this.titleTextCellField

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        background.setHotspotCompat(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (background.isStateful && background.setState(drawableState)) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        background.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background.draw(canvas)
        titleTextCell.draw(canvas)
        descriptionTextCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val x = paddingLeft
        val availableHeight = bottom - top - paddingBottom
        val availableWidth = left - top - paddingRight

        // Centres the title and description as one block. Example: height 60, no padding, title
        // 24, empty description gives y = (60 - 24) / 2 = 18.
        var y = paddingTop + (availableHeight - paddingTop - (titleTextCell.height + descriptionTextCell.height)) / 2
        titleTextCell.setBounds(
            changed,
            x,
            y,
            x + titleTextCell.width,
            y + titleTextCell.height,
        )
        // The description starts right under the title, with no gap.
        y += titleTextCell.height
        descriptionTextCell.setBounds(
            changed,
            x,
            y,
            x + descriptionTextCell.width,
            y + descriptionTextCell.height,
        )
    }

    /**
     * Worked example with no padding: title 24 + description 21 + spacing 14 = 59, raised to
     * minHeight 60. The width comes straight from the spec size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val verticalViewsPadding = paddingTop + paddingBottom
        // Both blocks are measured against the width minus horizontal padding.
        titleTextCell.measureText(width - (paddingLeft + paddingRight), verticalViewsPadding)
        var height = verticalViewsPadding + titleTextCell.height
        descriptionTextCell.measureText(width - (paddingLeft + paddingRight), height)
        height += descriptionTextCell.height + spacing
        height = max(height, minHeight)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background covers the whole view.
        background.setBounds(0, 0, w, h)
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        return dr == background || super.verifyDrawable(dr)
    }

    override fun hasOverlappingRendering() = false
}
