/*
 * A custom View with no child views that draws an optional icon followed by single-line,
 * end-ellipsized white text. onMeasure sizes the text to its content and sets the width to padding
 * plus text width, plus icon size and spacing when an icon is set. onLayout then places the icon
 * and text left to right, each vertically centered, and onDraw paints both. setIcon requests a new
 * layout because the width depends on whether an icon is present.
 */
package classifieds.yalla.features.messenger.send_message

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class SendCVButton  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val iconSpacing = dp(8)
    private val iconSize = dp(16)

    private var icon: Drawable? = null

    val textViewCell: TextBlock = TextBlock(this).apply {
        typeface = context.getUbuntuRegularTypeface()
        textSize = sp(16).toFloat()
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(context.resolveColor(R.color.white))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon?.draw(canvas)
        textViewCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var currentLeft = paddingLeft
        val topBound = paddingTop
        // This is the bottom edge of the content area, not a height. Centering uses (viewHeight -
        // topBound - size) / 2 + topBound: a 48 px view with 8 px top and bottom padding and a 16
        // px icon gives iconTop = (40 - 8 - 16) / 2 + 8 = 16.
        val viewHeight = bottom - top - paddingBottom
        val iconSize = if (icon != null) iconSize else 0
        icon?.let { drawable ->
            val iconTop = (viewHeight - topBound - iconSize) / 2 + topBound
            drawable.setBounds(currentLeft, iconTop, currentLeft + iconSize, iconTop + iconSize)
            currentLeft += iconSize + iconSpacing
        }

        val cellTopOffset = (viewHeight - topBound - textViewCell.measuredHeight) / 2
        textViewCell.layout(
            changed,
            currentLeft,
            topBound + cellTopOffset,
            currentLeft + textViewCell.measuredWidth,
            topBound + cellTopOffset + textViewCell.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The view always reports the full available height, so only its width follows the
        // content.
        textViewCell.measure(ViewGroup.LayoutParams.WRAP_CONTENT, availableHeight)
        setMeasuredDimension(
            (if (icon != null) iconSize + iconSpacing else 0) +
                    textViewCell.measuredWidth + paddingLeft + paddingRight,
            availableHeight
        )
    }

    fun setIcon(d: Drawable?) {
        icon = d
        requestLayout() //Icon size can be != 0
        invalidate()
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
