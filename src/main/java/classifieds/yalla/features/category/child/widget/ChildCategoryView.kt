/*
 * Draws one child-category row as a single custom View: a name on the left and an ads count on the
 * right, both rendered by TextBlock cells instead of child views, over a themed selectable
 * background. Measuring sizes the count first so the name gets the width that remains. Layout puts
 * the name at the top-left and the count against the right edge, and drawing paints the
 * background, then the name, then the count. The background drawable and the name's colour list
 * follow the view's pressed state through the drawable-state overrides, which must all refer to
 * the same background instance.
 */
package classifieds.yalla.features.category.child.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setHotspot
import classifieds.yalla.shared.widgets.ButtonColorsBuilder
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class ChildCategoryView(context: Context) : View(context) {
    private val innerSpacing = DimensionUtils.dpToPixels(resources, 8f)
    private val outerSpacing = DimensionUtils.dpToPixels(resources, 16f)
    /**
     * The colour list is accent normally and primary text when pressed; only the name cell uses
     * it, so only the name changes colour on press.
     */
    private val textColors: ColorStateList
    private val background: Drawable

    val nameViewCell: TextBlock
    val adsCountViewCell: TextBlock

    init {
        background = context.getThemeDrawable(R.attr.selectableItemBackground)
        val colorsBuilder = ButtonColorsBuilder()
        colorsBuilder.setDefaultColor(context.getColorCompat(R.color.accent))
        colorsBuilder.setPressedColor(context.getColorCompat(R.color.primary_text))

        textColors = colorsBuilder.build()

        nameViewCell = TextBlock(this)
                .setTypeface(context.getUbuntuRegularFont())
                .setTextSizePx(context.dpToPixelsPrecise(17f).toInt())
                .setTextColors(textColors)
                .setMaxWidth(DimensionUtils.dpToPixelsFloat(resources, 24f))
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)

        adsCountViewCell = TextBlock(this)
                .setTypeface(context.getUbuntuRegularFont())
                .setTextColor(context.getColorCompat(R.color.secondary_text))
                .setTextSizePx(DimensionUtils.dpToPixelsFloat(resources, 14f).toInt())
                .setMaxWidth(DimensionUtils.dpToPixelsFloat(resources, 24f))
                .setSingleLine(true)

        // Lets the drawable ask for redraws, such as ripple animation frames; verifyDrawable must
        // also accept it, or the View ignores those requests.
        background.callback = this
    }

    /**
     * Claiming no overlapping layers lets alpha changes be applied without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val drawableState = drawableState

        var changed = false
        if (background.isStateful) {
            // setState returns true only when the drawable's appearance changed, and that decides
            // the redraw at the end.
            val b = background.setState(drawableState)
            changed = changed or b
        }

        // The count cell has a fixed colour, so only the name receives the new state, and this
        // branch always redraws.
        if (textColors.isStateful) {
            nameViewCell.updateState(drawableState)
            invalidate()
        }
        if (changed) invalidate()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        background.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        background.setHotspot(x, y)
    }

    override fun verifyDrawable(who: Drawable) = background === who || super.verifyDrawable(who)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        background.setBounds(0, 0, w, h)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val verticalPadding = paddingTop + paddingBottom
        val availableWidth = width - (paddingLeft + paddingRight)

        adsCountViewCell.measure(availableWidth, verticalPadding)
        // The name gets what the count leaves, minus outerSpacing and two innerSpacing gaps (16 +
        // 8 + 8 = 32dp, in pixels).
        nameViewCell.measure(availableWidth - adsCountViewCell.measuredWidth - (outerSpacing + innerSpacing) - innerSpacing, verticalPadding)

        // Height is the padding plus the name alone; heightMeasureSpec is never read, and the
        // count's height does not add to it.
        val height = verticalPadding + nameViewCell.measuredHeight

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background is drawn first so both text cells end up on top of it.
        background.draw(canvas)
        nameViewCell.draw(canvas)
        adsCountViewCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var offsetX: Int
        // Bounds are in the view's own coordinates, hence right - left and bottom - top.
        val end = right - left - paddingRight
        val start = paddingLeft
        val boundedTop = paddingTop
        val boundedBottom = bottom - top - paddingBottom
        offsetX = start
        var offsetY = boundedTop

        nameViewCell.layout(changed, offsetX, offsetY, offsetX + nameViewCell.measuredWidth, offsetY + nameViewCell.measuredHeight)

        offsetX = end - adsCountViewCell.measuredWidth
        // A single-line count is centred vertically, a wrapped one is aligned to the top
        if (adsCountViewCell.lineCount() <= 1) {
            // Example: boundedTop 8, boundedBottom 56 and a count 20 high give 8 + (48 - 20) / 2 =
            // 22.
            offsetY = boundedTop + ((boundedBottom - boundedTop) - adsCountViewCell.measuredHeight) / 2
        } else {
            offsetY = boundedTop
        }
        adsCountViewCell.layout(changed, offsetX, offsetY, offsetX + adsCountViewCell.measuredWidth, offsetY + adsCountViewCell.measuredHeight)
    }
}
