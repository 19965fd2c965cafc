/*
 * Draws one row of ad statistics directly on the canvas. At the start are the impressions text,
 * then a views icon with the view count; at the end are a tinted statistics icon and a localized
 * link label. setData updates the two counts, while the link label is set once at construction.
 * onMeasure gives the row a fixed height and narrows each text cell by the width already used.
 * onLayout places items left to right with 16dp and 4dp gaps, then jumps to the end of the row for
 * the link.
 */
package classifieds.yalla.features.ad.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.TextLayoutDrawable

@SuppressLint("ViewConstructor")
class AdPageStatisticsView(context: Context, private val resStorage: LocalizedResources) : View(context) {

    private val dimen4dp = DimensionUtils.dpToPxInt(4)
    private val dimen16dp = DimensionUtils.dpToPxInt(16)
    private val dimen21sp = DimensionUtils.spToPxFloat(21f)

    /**
     * Both icons are plain drawables, not cells, so onLayout sets their bounds and onDraw draws
     * each one before its text.
     */
    private val viewsDrawable: Drawable = context.loadTintedDrawable(DrawableIds.ic_views_grey, context.resolveColor(ColorIds.blue_grey))
    private val statsDrawable: Drawable = context.loadTintedDrawable(DrawableIds.ic_ad_stats, context.resolveColor(ColorIds.themed_link_text_color))
    private val impressionsTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        setTextSize(DimensionUtils.spToPxInt(14))
        setLetterSpacing(dimen21sp)
        setSingleLine(true)
    }
    private val viewsTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        setTextSize(DimensionUtils.spToPxInt(14))
        setLetterSpacing(dimen21sp)
        setSingleLine(true)
    }
    private val statsTextViewCell = TextLayoutDrawable(this).apply {
        setText(resStorage.getString(StringResources.profile_analytics__efficiency))
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.themed_link_text_color))
        setTextSize(DimensionUtils.spToPxInt(14))
        setLetterSpacing(dimen21sp)
        setSingleLine(true)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewsDrawable.draw(canvas)
        viewsTextViewCell.onDraw(canvas)
        impressionsTextViewCell.onDraw(canvas)
        statsDrawable.draw(canvas)
        statsTextViewCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Inner width of the view; the end-aligned stats link is positioned from it.
        val wWithoutPadding = right - left - paddingRight - paddingLeft
        var currentLeft = paddingLeft

        impressionsTextViewCell.onLayout(changed, currentLeft, paddingTop, currentLeft + impressionsTextViewCell.getTextWidth(), paddingTop + impressionsTextViewCell.getTextHeight())
        currentLeft += impressionsTextViewCell.getTextWidth() + dimen16dp
        // The views icon is a 16dp square that starts 16dp after the impressions text and shares
        // its top edge.
        viewsDrawable.setBounds(currentLeft, paddingTop, currentLeft + dimen16dp, paddingTop + dimen16dp)
        currentLeft += dimen16dp + dimen4dp

        viewsTextViewCell.onLayout(changed, currentLeft, paddingTop, currentLeft + viewsTextViewCell.getTextWidth(), paddingTop + viewsTextViewCell.getTextHeight())
        currentLeft += viewsTextViewCell.getTextWidth()

        // The statistics link is aligned to the end of the row
        currentLeft = wWithoutPadding - dimen16dp - statsTextViewCell.getTextWidth()
        // The stats icon box is 24dp square and starts 4dp above the text row. With 300px of inner
        // width, an 80px label and density 1, the box starts at 204 and the label at 204 + 28 =
        // 232.
        statsDrawable.setBounds(currentLeft, paddingTop - dimen4dp, currentLeft + dimen16dp + dimen4dp * 2, paddingTop + dimen16dp + dimen4dp)
        currentLeft += dimen16dp + dimen4dp * 3

        statsTextViewCell.onLayout(changed, currentLeft, paddingTop, currentLeft + statsTextViewCell.getTextWidth(), paddingTop + statsTextViewCell.getTextHeight())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height is fixed at the padding plus the 21sp value also used as letter spacing,
        // whatever the text measures.
        val maxHeight = paddingTop + dimen21sp.toInt() + paddingBottom

        // Widths are handed out in the order views, impressions, stats, which is not the drawing
        // order. Views loses its 20dp icon and gap, impressions also loses the views text plus
        // 32dp, and stats further loses the impressions text plus 36dp.
        var usedWidth = dimen16dp + dimen4dp
        viewsTextViewCell.onMeasure(maxWidth - usedWidth, maxHeight)
        usedWidth += viewsTextViewCell.getTextWidth() + dimen16dp + dimen16dp
        impressionsTextViewCell.onMeasure(maxWidth - usedWidth, maxHeight)
        usedWidth += impressionsTextViewCell.getTextWidth() + dimen16dp + dimen16dp + dimen4dp
        statsTextViewCell.onMeasure(maxWidth - usedWidth, maxHeight)


        setMeasuredDimension(maxWidth, maxHeight)
    }

    /**
     * Each count reaches setText only when it differs from the current text, so rebinding the same
     * values leaves the cells untouched. Null is passed through as is.
     */
    fun setData(views: String?, impressions: String?) {
        if (viewsTextViewCell.getText() != views) {
            viewsTextViewCell.setText(views)
        }
        if (impressionsTextViewCell.getText() != impressions) {
            impressionsTextViewCell.setText(impressions)
        }
    }
}
