/*
 * Draws a one-line title with an optional pro icon to its right, using one custom View instead of
 * child views. onMeasure sizes the title inside the padding and leaves room for the icon and gap.
 * onLayout places the title at the top-left padding corner and sets the icon bounds just after the
 * title's measured width. onDraw paints the title, then the icon only when showProLabel is set.
 * Changing showProLabel triggers a new layout and redraw, so the icon bounds are recomputed before
 * the next draw.
 */
package classifieds.yalla.features.cart.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class CheckoutUserGroupView(context: Context) : View(context) {

    /**
     * Gap in pixels between the title's measured right edge and the icon's left edge.
     */
    private val iconGap = dp(8)
    private val proIcon: Drawable = getDrawableCompat(context, R.drawable.ic_pro_24)

    val titleCell = TextBlock(this).apply {
        setTypeface(getUbuntuRegularFont(context))
        setTextSize(sp(17))
        setSingleLine(true)
        setTextColor(getColorCompat(context, R.color.primary_text))
        setEllipsize(TextUtils.TruncateAt.END)
    }

    /**
     * The setter does nothing when the value is unchanged, which avoids extra layout passes.
     * requestLayout is needed because the icon bounds are only set in onLayout.
     */
    var showProLabel = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleCell.draw(canvas)
        // The icon's bounds are only assigned in onLayout while showProLabel is true, so it is
        // drawn only in that case.
        if (showProLabel) {
            proIcon.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = paddingLeft
        val t = paddingTop
        titleCell.layout(
            changed,
            l,
            t,
            l + titleCell.measuredWidth,
            t + titleCell.measuredHeight
        )
        // Example: with paddingLeft 16, a measured title width of 200 and an iconGap of 8 px, the
        // icon's left edge is at 224.
        val proIconSpaceOffset = l + titleCell.measuredWidth + iconGap
        if (showProLabel) {
            // Align the icon with the top of the title's last line
            val textTopOffset = titleCell.getLineTop(titleCell.getLineCount() - 1)
            proIcon.setBounds(
                proIconSpaceOffset,
                t + textTopOffset,
                proIconSpaceOffset + proIcon.intrinsicWidth,
                t + textTopOffset + proIcon.intrinsicHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size part of the spec is used, so the view takes the full given width whatever
        // the measure mode.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val vert = paddingTop + paddingBottom
        val titleWidth = width - paddingLeft - paddingRight - paddingLeft - proIcon.intrinsicWidth - iconGap
        titleCell.measure(
            titleWidth,
            vert
        )
        // The height is the vertical padding plus the title height. The icon's height is not
        // included, so a tall icon is not given extra space.
        setMeasuredDimension(
            width, vert + titleCell.measuredHeight
        )
    }

    /**
     * Returning false lets the framework apply alpha to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

}
