/*
 * Draws one row of a category list: a fixed 44dp image on the left, a name next to it, a subtitle
 * against the right edge, and an optional arrow to the right of the subtitle. Only the image is a
 * real child view. The two text blocks and the arrow drawable are measured and positioned by this
 * view and painted in onDraw. The subtitle is measured first, and the name takes whatever width is
 * left. The image and the arrow bounds are placed in onSizeChanged, while the text blocks are
 * placed in onLayout.
 */
package classifieds.yalla.features.category.top.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getTintedDrawable
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setForegroundCompat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.ButtonColorsBuilder
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class TopCategoryView constructor(context: Context) : ViewGroup(context) {

    /**
     * Its bounds are set only in onSizeChanged, so it draws at the last computed position even
     * after showArrow changes.
     */
    private val arrowDrawable = getTintedDrawable(context, R.drawable.ic_arrow_categories, context.getColorCompat(R.color.themed_icon_tint))
    private val arrowMargin = 8.dp
    private val imageMargin = 16.dp
    /**
     * A stateful set that turns the name accent while pressed. It is applied through
     * drawableStateChanged.
     */
    private val textColors: ColorStateList

    /**
     * Disabling overlapping rendering lets alpha changes skip an offscreen buffer for the image.
     */
    val categoryImage: ImageView = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering() = false
    }
    val nameViewCell: TextBlock
    val subTitleCell: TextBlock

    /**
     * A change triggers layout because the subtitle's x position depends on the space the arrow
     * reserves. Setting the same value does nothing.
     */
    var showArrow = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    init {
        // A ViewGroup skips onDraw by default, and the text and arrow are painted only there.
        setWillNotDraw(false)
        textColors = ButtonColorsBuilder().apply {
            pressedColor(context.getColorCompat(R.color.accent))
            defaultColor(context.getColorCompat(R.color.primary_text))
        }.build()
        nameViewCell = TextBlock(this)
                .typeface(context.getUbuntuMediumFont())
                .textColors(textColors)
                .textSize(20.sp)
                .lineHeight(28f.dpFloat)
                .singleLine(true)
                .ellipsize(TextUtils.TruncateAt.END)
        subTitleCell = TextBlock(this)
                .typeface(context.getUbuntuRegularFont())
                .textColor(context.getColorCompat(R.color.secondary_text))
                .textSize(14.sp)
                .lineHeight(21f.dpFloat)
                .singleLine(true)
        addView(categoryImage, LayoutParams(44.dp, 44.dp))
        // Draws the theme's selectable background as a foreground, so press feedback appears over
        // the text and image.
        setForegroundCompat(this, context.getThemeDrawable(R.attr.selectableItemBackground))
    }

    /**
     * Only the name uses state-dependent colours, so only it receives the new drawable state, and
     * only when those colours are stateful.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        if (textColors.isStateful) {
            nameViewCell.setState(state)
            invalidate()
        }
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showArrow) {
            arrowDrawable.draw(canvas)
        }
        nameViewCell.draw(canvas)
        subTitleCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Holds the x coordinate of the content's right edge, not a width.
        val width = right - left - paddingRight
        val tTop = paddingTop
        val height = bottom - top - paddingBottom
        with(nameViewCell) {
            val startX = paddingLeft + categoryImage.measuredWidth + imageMargin
            // Centres the name vertically between the top padding and the bottom content edge.
            // Example: a 68 px row with 12 px top and bottom padding gives height 56, and a 28 px
            // tall name lands at 12 + (56 - 12 - 28) / 2 = 20.
            val startY = tTop + (height - tTop - this.measuredHeight) / 2
            layout(changed, startX, startY, startX + measuredWidth, startY + measuredHeight)
        }
        // The subtitle is aligned to the end, left of the arrow when it is shown
        with(subTitleCell) {
            val arrowSpace = if (showArrow) arrowDrawable.intrinsicWidth + arrowMargin else 0
            // Example: a content right edge at 1032, a 100 px subtitle and a 24 px arrow with an 8
            // px margin give 1032 - (100 + 32) = 900.
            val startX = width - (measuredWidth + arrowSpace)
            val startY = tTop + (height - tTop - this.measuredHeight) / 2
            layout(changed, startX, startY, startX + measuredWidth, startY + measuredHeight)
        }
    }

    /**
     * The height always comes from the image plus padding, and heightMeasureSpec is ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        categoryImage.run {
            val spec = makeMeasureSpec(layoutParams.width, EXACTLY)
            val spec2 = makeMeasureSpec(layoutParams.height, EXACTLY)
            measure(spec, spec2)
        }
        val height = paddingBottom + paddingTop + categoryImage.measuredHeight
        // Width to the right of the image and its margin, up to the right padding.
        val subTitleWidth = width - (paddingLeft + paddingRight + categoryImage.measuredWidth + imageMargin)
        subTitleCell.measure(subTitleWidth, height)
        // The name gets what the subtitle leaves
        val nameTitleWidth = subTitleWidth - subTitleCell.measuredWidth
        // Example at 1 px per dp: a width of 360, 16 px side padding, a 44 px image and a 60 px
        // subtitle give 268 - 60 = 208 and a name width of 208 - 24 - 8 = 176. This does not
        // depend on showArrow.
        nameViewCell.measure(nameTitleWidth - (imageMargin + arrowMargin) - arrowMargin, height)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        with(categoryImage) {
            // The image is laid out here instead of in onLayout, so it is only repositioned when
            // the view's size changes.
            layout(paddingLeft, paddingTop, paddingLeft + measuredWidth, paddingTop + measuredHeight)
        }
        // Centres the arrow vertically and puts its right edge at the right padding.
        val top = h / 2 - arrowDrawable.intrinsicHeight / 2
        val right = w - arrowDrawable.intrinsicWidth - paddingRight
        arrowDrawable.setBounds(
                right,
                top,
                right + arrowDrawable.intrinsicWidth,
                top + arrowDrawable.intrinsicHeight
        )
    }
}
