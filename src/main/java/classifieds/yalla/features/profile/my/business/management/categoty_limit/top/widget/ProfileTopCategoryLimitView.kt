/*
 * Lays out one row showing a top-level category's limit: a 44dp image child at the top left, a
 * name text of up to two lines beside it, a one-line limits text on the right and an optional
 * right arrow. Only the image is a real child view; the texts and the arrow are painted in onDraw,
 * which is why drawing is switched on in init. onMeasure sets the row's height to the image plus
 * padding and shares the remaining width between the limits text and the name, in that order.
 * onLayout centres both texts vertically, while onSizeChanged positions the image and the arrow,
 * so those two move only when the row's size changes.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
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

class ProfileTopCategoryLimitView(context: Context) : ViewGroup(context) {

    private val arrowSize = dp(16)
    private val smallGap = dp(8)
    private val largeGap = dp(16)
    private val arrowDrawable: Drawable = context.loadTintedDrawable(R.drawable.ic_arrow_right, context.getColorCompat(R.color.themed_icon_tint))

    /**
     * Toggling this shifts the limits text, so it requests a layout pass; the arrow's bounds are
     * set in onSizeChanged whatever this value is.
     */
    var showArrow: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * An anonymous subclass, so the image also reports no overlapping rendering.
     */
    val categoryImage: ImageView = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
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

    init {
        // A ViewGroup skips onDraw by default, so without this call the texts and arrow would not
        // be painted.
        setWillNotDraw(false)
        addView(categoryImage, LayoutParams(dp(44), dp(44)))
        setBackgroundCompat(context.loadThemeDrawable(R.attr.selectableItemBackground))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The arrow is painted before the texts, so where they overlap the texts are on top.
        if (showArrow) {
            arrowDrawable.draw(canvas)
        }
        nameViewCell.dispatchDraw(canvas)
        limitsCell.dispatchDraw(canvas)

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentRight: Int = right - left - paddingRight
        val contentTop: Int = paddingTop
        val contentBottom: Int = bottom - top - paddingBottom

        //Name cell
        run {
            // The name starts after the image and a 16dp gap; at a density of 1 with 16 left
            // padding, that is 16 + 44 + 16 = 76.
            val nameCellLeft = paddingLeft + categoryImage.measuredWidth + largeGap
            val nameCellTop = contentTop + ((contentBottom - contentTop) - nameViewCell.measuredHeight) / 2
            nameViewCell.layout(changed, nameCellLeft, nameCellTop, nameCellLeft + nameViewCell.measuredWidth, nameCellTop + nameViewCell.measuredHeight)
        }

        //Limits cell
        val limitsLeft: Int = contentRight - (limitsCell.measuredWidth + if (showArrow) (arrowSize + smallGap) else 0)
        // Both texts are centred in the content area; for example, content from 16 to 60 and a
        // 21-high text give 16 + (44 - 21) / 2 = 27.
        val limitsTop: Int = contentTop + ((contentBottom - contentTop) - limitsCell.measuredHeight) / 2
        limitsCell.layout(changed, limitsLeft, limitsTop, limitsLeft + limitsCell.measuredWidth, limitsTop + limitsCell.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)

        // The image is measured at exactly its 44dp layout-param size.
        categoryImage.measure(MeasureSpec.makeMeasureSpec(categoryImage.layoutParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(categoryImage.layoutParams.height, MeasureSpec.EXACTLY))

        // The row's height depends on the image and padding only, whatever the heights of the
        // texts are.
        val height: Int = (categoryImage.measuredHeight + paddingBottom + paddingTop)
        // This is the width left for the texts after the padding, the image and the gap that
        // follows it.
        val width = widthSize - (paddingLeft + paddingRight + categoryImage.measuredWidth + largeGap)

        limitsCell.measure(width, height)

        val cellWidth: Int = (width - limitsCell.measuredWidth)
        // As in the limits step, the name gets what is left, less a further 32dp; with 300
        // available and a limits text 80 wide, it gets 220 - 32 = 188.
        nameViewCell.measure(cellWidth - (largeGap + smallGap) - smallGap, height)

        setMeasuredDimension(widthSize, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The image is placed here and not in onLayout, so it keeps this position until the row's
        // size changes again.
        categoryImage.layout(paddingLeft, paddingTop, paddingLeft + categoryImage.measuredWidth, paddingTop + categoryImage.measuredHeight)

        //Arrow
        run {
            // The arrow is centred on the new full height and right-aligned inside the right
            // padding; for example, at a density of 1, h = 76 gives a top of 38 - 8 = 30.
            val arrowTop: Int = (h / 2 - arrowSize / 2)
            val arrowLeft: Int = (w - (arrowSize + paddingRight))
            arrowDrawable.setBounds(arrowLeft, arrowTop, arrowLeft + arrowSize, arrowTop + arrowSize)
        }
    }

    override fun hasOverlappingRendering(): Boolean = false
}
