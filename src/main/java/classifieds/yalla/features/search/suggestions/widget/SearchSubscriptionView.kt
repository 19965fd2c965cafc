/*
 * Custom-drawn list row: a medium-weight title in a fixed 24dp row, optional parameter text of up
 * to four lines below it, and an optional badge centred in the start inset, all over a selectable
 * background. onMeasure sizes the title, then the params, then the badge; onLayout places them
 * with the same heights and gap; onDraw paints the background, badge, title and params in that
 * order. The background is a stateful drawable wired up through its callback, hotspot, state, jump
 * and verifyDrawable overrides, with its bounds reset in onSizeChanged.
 */
package classifieds.yalla.features.search.suggestions.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.createLazy
import classifieds.yalla.shared.getAttrDrawable
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getMediumTypeface
import classifieds.yalla.shared.getRegularTypeface
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.toPx
import classifieds.yalla.shared.toPxFloat
import classifieds.yalla.shared.widgets.BadgeView
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class SearchSubscriptionView(context: Context) : View(context) {

    private var badgeVisible = false

    /**
     * Used both as the space between the title row and the params and as a deduction from the text
     * width.
     */
    private val gap = context.toPx(8.0f)
    private val startInset = context.toPx(24.0f)
    private val endInset = startInset
    /**
     * Created lazily, so rows that never show a badge never build one.
     */
    private val badge by createLazy { BadgeView(this) }

    /**
     * Fixed height of the title row; the title is centred in it and the params start below it.
     */
    private val rowHeight = context.toPxFloat(24.0f)

    private val titleTextCell = TextBlock(this)
        .setTypeface(context.getMediumTypeface())
        .setColor(context.getColorCompat(R.color.primary_text))
        .setTextSize(context.toPxFloat(16.0f).toInt())
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val paramsTextCell = TextBlock(this)
        .setTypeface(context.getRegularTypeface())
        .setColor(context.getColorCompat(R.color.primary_text))
        .setTextSize(context.toPxFloat(14.0f).toInt())
        .setLineHeight(context.toPxFloat(21.0f))
        .setEllipsize(TextUtils.TruncateAt.END)
        .setMaxLines(4)

    /**
     * The callback lets the drawable request redraws of this view; verifyDrawable accepts it for
     * the same reason.
     */
    private val background: Drawable =
        context.getAttrDrawable(androidx.appcompat.R.attr.selectableItemBackground).apply {
            callback = this@SearchSubscriptionView
        }

    fun setBadgeVisibility(show: Boolean) {
        if (badgeVisible == show) return
        badgeVisible = show
        // Only showing needs a layout pass, because the badge must be measured and placed; hiding
        // just skips drawing it.
        if (show) requestLayout()
        invalidate()
    }

    val titleTextViewCell: TextBlock get() = titleTextCell

    val paramsTextViewCell: TextBlock get() = paramsTextCell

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
        if (badgeVisible) {
            badge.draw(canvas)
        }
        titleTextCell.draw(canvas)
        paramsTextCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var x = startInset
        val rowBottom = rowHeight.toInt() + paddingTop

        // Centres the title in the row. Example: paddingTop 0, row 24, title 20 gives a top of 2
        // and a bottom of 24.
        val titleStart = paddingTop + (rowBottom - paddingTop - titleTextCell.height) / 2
        titleTextCell.setBounds(
            changed,
            x,
            titleStart,
            x + titleTextCell.width,
            rowBottom,
        )

        // Params are placed only when the text is non-empty, matching the same check in onMeasure.
        if (paramsTextCell.text?.isNotEmpty() == true) {
            val paramsStart = paddingTop + (rowHeight.toInt() + gap)
            paramsTextCell.setBounds(
                changed,
                x,
                paramsStart,
                x + paramsTextCell.width,
                paramsStart + paramsTextCell.height,
            )
        }

        if (badgeVisible) {
            // The badge is centred inside the start inset, vertically within the title row
            x = (startInset - badge.width) / 2
            // Centres the badge vertically on the title row, the same way the title is centred.
            val badgeStart = paddingTop + (rowBottom - paddingTop - badge.height) / 2
            badge.layout(changed, x, badgeStart, x + badge.width, badgeStart + badge.height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val verticalPadding = paddingTop + paddingBottom
        // Text width available to both blocks. Example at 1x density: width 360 - (24 + 0 + 24 +
        // 8) = 304.
        val horizontalWidth = width - (startInset + paddingRight + endInset + gap)
        titleTextCell.measure(horizontalWidth, verticalPadding)
        // The title row always counts its full fixed height, even when the title text is shorter.
        var height = verticalPadding + rowHeight.toInt()

        if (paramsTextCell.text?.isNotEmpty() == true) {
            paramsTextCell.measureText(horizontalWidth, height)
            // Adds the params height plus the gap that onLayout puts above them.
            height += paramsTextCell.height + gap
        }

        if (badgeVisible) {
            // The badge is measured against the full width and the height so far; its size does
            // not change the row height.
            badge.measure(width, height)
        }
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
