/*
 * Draws a tappable row showing a fixed localized title, a caller-set subtitle and an accent-tinted
 * arrow on the right, all painted straight onto the canvas instead of through child views.
 * onMeasure sizes both texts to the width left after reserving room for the arrow and sums their
 * heights. onLayout stacks the texts at the top left and centers the arrow vertically, and
 * onSizeChanged fits the rounded border to the padded area. BusinessPlanView owns one instance,
 * sets its subtitle and requests layout afterwards.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import com.lalafo.R.attr as AppAttrs
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundDrawable as setViewBackground
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources4.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds

@SuppressLint("ViewConstructor")
class AdsLimitsView(context: Context, private val resStorage: LocalizedResources) : View(context) {

    /**
     * smallSpacing is the gap between title and subtitle, innerSpacing insets the text from the
     * left and from top and bottom, and edgeSpacing is the gap to the right of the arrow.
     */
    private val smallSpacing = 4.dpToPxInt()
    private val innerSpacing = 12.dpToPxInt()
    private val edgeSpacing = 16.dpToPxInt()

    /**
     * The title is fixed at construction from the localized string and kept to one line; only the
     * subtitle changes later.
     */
    private val titleText = TextLayoutDrawable(this)
            .setSingleLine(true)
            .setTextSize(14.spToPxInt())
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextColorResource(ColorIds.primary_text)
            .setLetterSpacing(21f.spToPxFloat())
            .setText(resStorage.getString(StringResources.ppv__ads_limit))


    /**
     * Unlike the title, the subtitle is not single-line, so it can wrap within the width computed
     * in onMeasure.
     */
    private val subtitleText = TextLayoutDrawable(this)
            .setTextSize(14.spToPxInt())
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColorResource(ColorIds.primary_text)
            .setLetterSpacing(21f.spToPxFloat())

    private val arrowIcon: Drawable = context.loadTintedDrawable(DrawableIds.ic_arrow_categories, context.resolveColor(ColorIds.accent))

    /**
     * A 1dp outline in the stroke color; its bounds are set only in onSizeChanged.
     */
    private val strokeBackground: RoundedBorderDecoration = RoundedBorderDecoration(this).also {
        it.setStroke(1.dpToPxInt(), context.resolveColor(ColorIds.business_plan_background_stroke))
    }

    /**
     * The 50dp minimum is the floor onMeasure applies, and the theme's selectable background gives
     * press feedback for the click listener set through BusinessPlanView.
     */
    init {
        minimumHeight = 50.dpToPxInt()
        setViewBackground(context.loadThemeDrawable(AppAttrs.selectableItemBackground))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleText.onDraw(canvas)
        subtitleText.onDraw(canvas)
        arrowIcon.draw(canvas)
        // The border is painted after the texts and the arrow, so it lies on top of them.
        strokeBackground.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val height = bottom - top - paddingBottom
        val width = right - left - paddingRight

        val titleTextTop = paddingTop + innerSpacing
        var titleTextLeft = paddingLeft + innerSpacing
        // Title and subtitle both start at paddingLeft + innerSpacing, and the subtitle sits
        // smallSpacing below the title's bottom.
        titleText.onLayout(changed, titleTextLeft, titleTextTop, titleTextLeft + titleText.width, titleTextTop + titleText.height)

        val subtitleTextTop = titleTextTop + titleText.height + smallSpacing
        titleTextLeft = paddingLeft + innerSpacing
        subtitleText.onLayout(changed, titleTextLeft, subtitleTextTop, titleTextLeft + subtitleText.width, subtitleTextTop + subtitleText.height)

        // The arrow ends edgeSpacing before the right padding edge and is centered in the padded
        // height. Example with no padding, a 50px-tall view and a 24px icon: arrowTop = (50 - 24)
        // / 2 = 13.
        val arrowLeft = width - (arrowIcon.intrinsicWidth + edgeSpacing)
        val arrowTop = paddingTop + (height - paddingTop - arrowIcon.intrinsicHeight) / 2
        arrowIcon.setBounds(arrowLeft, arrowTop, arrowLeft + arrowIcon.intrinsicWidth, arrowTop + arrowIcon.intrinsicHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The text width excludes both paddings, the left inset, the arrow and the gap after it,
        // so wrapped subtitle lines never run under the arrow.
        val textWidth = width - (paddingLeft + paddingRight + innerSpacing + arrowIcon.intrinsicWidth + edgeSpacing)

        // This innerSpacing is the top inset; a second one is added below the content in
        // setMeasuredDimension.
        var contentHeight = paddingTop + paddingBottom + innerSpacing

        if (titleText.hasText()) {
            titleText.measureContent(textWidth, 0)
            contentHeight += titleText.height + smallSpacing
        }

        if (subtitleText.hasText()) {
            subtitleText.measureContent(textWidth, 0)
            contentHeight += subtitleText.height
        }

        strokeBackground.measure(width, 0)

        // Example at 1px per dp with no padding and 17px text heights: 12 + 17 + 4 + 17 + 12 = 62,
        // above the floor of 50; with an empty subtitle the sum is 45 and the floor of 50 wins.
        setMeasuredDimension(width, Math.max(contentHeight + innerSpacing, minimumHeight))
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        // The border spans the view minus its padding.
        strokeBackground.updateBounds(false, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
    }

    /**
     * BusinessPlanView.setData calls this and then requests layout and a redraw of itself, which
     * remeasures this row.
     */
    fun setSubtitleText(text: CharSequence) {
        subtitleText.setText(text)
    }

    /**
     * Returning true keeps the assumption that the drawn parts overlap, so translucency is applied
     * to the view as a whole.
     */
    override fun hasOverlappingRendering(): Boolean {
        return true
    }
}
