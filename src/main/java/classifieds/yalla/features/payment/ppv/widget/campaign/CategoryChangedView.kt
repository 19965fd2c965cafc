/*
 * Draws a purple rounded banner that holds an info icon, multi-line text built from a category
 * name, and a close button. The background, icon and label are drawables that the view paints
 * itself, and the close button is its only child view. onMeasure sizes the label to the width left
 * beside the icon, onSizeChanged places the background and icon, and onLayout then places the
 * label and the close button. Callers reach the button through closeButton and set the text with
 * setText.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.features.payment.ppv.widget.button.StatsButton
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.TextLayoutDrawable

/**
 * The constructor takes a LocalizedResources argument, so the view can't be inflated from XML,
 * which this lint rule would otherwise flag.
 */
@SuppressLint("ViewConstructor")
class CategoryChangedView(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {
    private val label: TextLayoutDrawable = TextLayoutDrawable(this)
        .setTypeface(getUbuntuRegularTypeface(context))
        .setTextSize(DimensionUtils.spToPxInt(14))
        .setTextColorResource(ColorIds.white)
        .setSingleLine(false)
        .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
    /**
     * Assigned in init, once the purple color has been resolved from the context.
     */
    private val background: Drawable
    private val infoIcon: Drawable = context.loadDrawable(DrawableIds.ic_info_view)
    val closeButton: View = StatsButton(context).apply {
        useIntrisicDrawableSize = true
        setData(DrawableIds.ic_close_banner_white, null)
    }
    private val smallSpacing = DimensionUtils.dpToPxInt(8)
    private val verticalPadding = DimensionUtils.dpToPxInt(13)
    private val horizontalPadding = DimensionUtils.dpToPxInt(16)
    private val iconTopOffset = DimensionUtils.dpToPxInt(22)
    private val endPadding = DimensionUtils.dpToPxInt(24)

    init {
        // A ViewGroup skips onDraw by default, so without this the background, icon and label
        // would never be painted.
        setWillNotDraw(false)
        // Each side adds smallSpacing because the background is inset by that amount, which keeps
        // content inside the purple area: 24dp left, 21dp top, 32dp right and 21dp bottom.
        setPadding(
            horizontalPadding + smallSpacing,
            verticalPadding + smallSpacing,
            endPadding + smallSpacing,
            verticalPadding + smallSpacing
        )
        // Lets the close button draw in the padding band near the top-right corner without being
        // clipped.
        clipToPadding = false
        // The callback, together with verifyDrawable, makes invalidations raised by the icon
        // redraw this view.
        infoIcon.callback = this
        addView(closeButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))

        val color = context.resolveColor(ColorIds.purple)
        background = GradientDrawable().apply {
            callback = this@CategoryChangedView
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = DimensionUtils.dpToPxFloat(6f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The order sets the layering: background first, then the icon, with the label on top.
        background.draw(canvas)
        infoIcon.draw(canvas)
        label.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentLeft = paddingLeft
        val contentTop = paddingTop
        // The label starts to the right of the icon, after a 16dp gap. At 2x density with a
        // 20px-wide icon, its left edge is 48 + 20 + 32 = 100px.
        label.onLayout(changed, contentLeft + infoIcon.intrinsicWidth + horizontalPadding,
                contentTop,
                contentLeft + infoIcon.intrinsicWidth + horizontalPadding + label.width,
                contentTop + label.height)

        // The coordinates are local, since right - left is the view width. The button sits
        // smallSpacing in from the top and right edges.
        closeButton.layout(right - left - smallSpacing - closeButton.measuredWidth,
                smallSpacing,
                right - left - smallSpacing,
                smallSpacing + closeButton.measuredWidth)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Gives the label the width that remains after both paddings, the gap and the icon.
        label.measureContent(width - paddingLeft - paddingRight - horizontalPadding - infoIcon.intrinsicWidth,
                0)
        // The height is the larger of the icon column and the padded text block.
        val height = maxOf(horizontalPadding + horizontalPadding + iconTopOffset + infoIcon.intrinsicHeight,
                paddingTop + paddingBottom + label.height)
        closeButton.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The background is inset by smallSpacing on every side, leaving a margin inside the view
        // bounds.
        background.setBounds(smallSpacing, smallSpacing, w - smallSpacing, h - smallSpacing)
        val contentLeft = paddingLeft
        // The icon top is measured from the background edge rather than from paddingTop.
        val contentTop = smallSpacing + iconTopOffset
        infoIcon.setBounds(contentLeft,
                contentTop,
                contentLeft + infoIcon.intrinsicWidth,
                contentTop + infoIcon.intrinsicHeight)
    }

    fun setText(categoryName: CharSequence) {
        // Inserts the category name into the localized template before handing the result to the
        // label.
        val text = resStorage.formatString(StringResources.ppv_campaign_category_changed, categoryName)
        label.setText(text)
    }

    /**
     * Returning true for its own drawables lets their invalidate requests reach this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return infoIcon == who || background == who || super.verifyDrawable(who)
    }

    /**
     * Tells the framework it can apply alpha by drawing directly, with no offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
