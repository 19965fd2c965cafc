/*
 * Draws one row showing a child category's limit: a name text of up to two lines on the left, a
 * one-line limits text on the right and an optional right arrow, all painted onto this single View
 * with no child views. onMeasure sizes the limits text first and gives the name whatever width is
 * left, and the row's height is the padding plus the name's height. onLayout then places both
 * texts from those measured sizes, and onDraw paints them. The arrow's bounds are only set in
 * onLayout while showArrow is true, so the setter asks for a new layout on each change.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.child.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class ProfileChildCategoryLimitView(context: Context) : View(context) {

    private val smallGap = dp(8)
    private val largeGap = dp(16)
    private val arrowSize = dp(16)
    private val arrowDrawable: Drawable = context.loadTintedDrawable(R.drawable.ic_arrow_right, context.getColorCompat(R.color.themed_icon_tint))

    /**
     * Changing this moves the limits text and decides whether the arrow gets bounds, so it
     * requests a layout pass as well as a redraw; setting the same value does nothing.
     */
    var showArrow: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    val nameViewCell = TextBlock(this)
            .setTypeface(context.getUbuntuMediumFont())
            .setTextColor(context.getColorCompat(R.color.primary_text))
            .setTextSize(sp(20))
            .setLineHeight(dpFloat(28f))
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)

    val limitsCell = TextBlock(this)
            .setTypeface(context.getUbuntuRegularFont())
            .setTextColor(context.getColorCompat(R.color.secondary_text))
            .setTextSize(sp(14))
            .setLineHeight(dpFloat(21f))
            .setSingleLine(true)


    /**
     * The theme's selectableItemBackground gives the row its pressed feedback.
     */
    init {
        setBackgroundCompat(context.loadThemeDrawable(R.attr.selectableItemBackground))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        nameViewCell.dispatchDraw(canvas)
        limitsCell.dispatchDraw(canvas)
        if (showArrow) {
            arrowDrawable.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Coordinates here are relative to this view, so right - left is its width.
        val contentRight: Int = right - left - paddingRight
        val contentTop: Int = paddingTop
        val contentBottom: Int = bottom - top - paddingBottom

        //Name cell
        nameViewCell.layout(changed, paddingLeft, contentTop,
                paddingLeft + nameViewCell.measuredWidth,
                contentTop + nameViewCell.measuredHeight)

        //Limits cell
        val limitsLeft: Int = contentRight - (limitsCell.measuredWidth + if (showArrow) (arrowSize + smallGap) else 0)
        // A single-line limits text is centred vertically in the content area; for example,
        // content from 12 to 72 and a height of 20 give (72 - 12 - 20) / 2 + 12 = 32. A longer
        // text starts at the top.
        val limitsTop: Int = if (limitsCell.lineCount() <= 1) (contentBottom - contentTop - limitsCell.measuredHeight) / 2 + contentTop else contentTop
        limitsCell.layout(changed, limitsLeft, limitsTop, limitsLeft + limitsCell.measuredWidth, limitsTop + limitsCell.measuredHeight)

        //Arrow
        if (showArrow) {
            // The arrow is centred on the full measured height and right-aligned inside the right
            // padding, in the space onLayout reserved to the right of the limits text.
            val arrowTop: Int = (measuredHeight / 2 - arrowSize / 2)
            val arrowLeft: Int = (measuredWidth - (arrowSize + paddingRight))
            arrowDrawable.setBounds(arrowLeft, arrowTop, arrowLeft + arrowSize, arrowTop + arrowSize)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val height: Int = paddingTop + paddingBottom
        val width = widthSize - (paddingLeft + paddingRight)

        // The limits text is measured against the whole content width first, since the name only
        // gets what it leaves.
        limitsCell.measure(width, height)

        val cellWidth: Int = (width - limitsCell.measuredWidth)
        // The name loses a further 32dp (largeGap plus two smallGaps); at a density of 1, a
        // content width of 400 and a limits text 100 wide leave 300 - 32 = 268.
        nameViewCell.measure(cellWidth - (largeGap + smallGap) - smallGap, height)

        // The row's height comes from the padding plus the name text only.
        setMeasuredDimension(widthSize, (height + nameViewCell.measuredHeight))
    }

    /**
     * Returning false lets the framework apply alpha to this view directly, without an offscreen
     * layer.
     */
    override fun hasOverlappingRendering(): Boolean = false
}
