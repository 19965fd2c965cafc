/*
 * Lays out a statistics block by hand, from top to bottom: a divider, a drawn "open" text button,
 * a horizontally scrolling list, a profit title with an info icon, an optional explanation and a
 * second divider. The button and both dividers are not child views, so onMeasure, onLayout and
 * onDraw must each handle them explicitly. The list, title, icon and explanation are real
 * children. Tapping the icon shows or hides the explanation, and that changes the height onMeasure
 * adds up. setProfit fills the title and explanation text.
 */
package classifieds.yalla.features.freedom.widget

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.google.android.material.textview.MaterialTextView
import spans.CustomTypefaceSpan

class FreedomStatisticView(context: Context) : ViewGroup(context) {

    /**
     * These pixel sizes are converted once from dp. iconGap is also the vertical gap above the
     * explanation.
     */
    private val iconGap = DimensionUtils.dpToPxInt(4)
    private val innerPadding = DimensionUtils.dpToPxInt(8)
    private val iconSize = DimensionUtils.dpToPxInt(12)
    private val sideMargin = DimensionUtils.dpToPxInt(16)
    /**
     * This is public so callers can attach an adapter. Items scroll horizontally inside the 8dp
     * inner padding.
     */
    val statisticsRv: RecyclerListView
    private val titleView: MaterialTextView
    private val infoIcon: AppCompatImageView
    private val profitInfoView: MaterialTextView
    /**
     * It is drawn straight onto this view's canvas and placed in onLayout. It is never added as a
     * child.
     */
    private val openButton: TextLayoutDrawable
    private val topDivider: DividerView
    private val bottomDivider: DividerView

    init {
        openButton = TextLayoutDrawable(this)
                .setTextColorResource(ColorIds.primary_text)
                .setTextSize(DimensionUtils.spToPxInt(20))
                .setLetterSpacing(DimensionUtils.spToPxFloat(30f))
                .setTypeface(context.getUbuntuMediumTypeface())
                .setSingleLine(true)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setText(App.getInstance().appComponent().resStorage().getString(StringResources.ppv_ad_stats_open_btn))

        statisticsRv = RecyclerListView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setPadding(innerPadding, innerPadding, innerPadding, innerPadding)
            // With clipping off, items stay visible while they scroll through the padding area
            // instead of being cut at its edge.
            clipToPadding = false
            isHorizontalScrollBarEnabled = false
            isVerticalFadingEdgeEnabled = false
            // This tells RecyclerView that adapter changes do not alter the list's own size, so it
            // can skip relayout of itself.
            setHasFixedSize(true)
        }

        titleView = MaterialTextView(context).apply {
            setTextColor(context.resolveColor(ColorIds.primary_text))
            textSize = 17f
            setLineHeight(DimensionUtils.spToPxInt(25))
            typeface = context.getUbuntuRegularTypeface()
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }

        // The anonymous subclass exists only to report no overlapping rendering, which lets alpha
        // changes skip an offscreen buffer.
        infoIcon = object : AppCompatImageView(context) {
            override fun hasOverlappingRendering() = false
        }.apply {
            layoutParams = LayoutParams(iconSize, iconSize)
            setImageDrawable(context.loadTintedDrawable(DrawableIds.ic_info_green, context.resolveColor(ColorIds.accent)))
            setOnClickListener { toggleInfo() }
        }

        profitInfoView = MaterialTextView(context).apply {
                    // It starts hidden, adds no height until toggleInfo shows it, and is limited
                    // to two lines.
                    visibility = View.GONE
                    setTextColor(context.resolveColor(ColorIds.secondary_text))
                    textSize = 14f
                    setLineHeight(DimensionUtils.spToPxInt(21))
                    typeface = context.getUbuntuRegularTypeface()
                    isSingleLine = false
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
        topDivider = DividerView(this)
        bottomDivider = DividerView(this)

        // A ViewGroup skips onDraw by default. Without this line, the button and dividers would
        // never be painted.
        setWillNotDraw(false)
        // Only these four views are children. The dividers and the button live outside the view
        // tree.
        addView(statisticsRv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView)
        addView(infoIcon)
        addView(profitInfoView)
    }

    // Shows or hides the profit explanation below the title
    private fun toggleInfo() {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the next tap
        // shows the view.
        profitInfoView.setVisibleOrGone(profitInfoView.visibility != VISIBLE)
    }

    override fun hasOverlappingRendering() = false

    /**
     * onDraw runs before the children are dispatched, so the button and dividers paint beneath any
     * child that overlaps them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        openButton.onDraw(canvas)
        topDivider.onDraw(canvas)
        bottomDivider.onDraw(canvas)
    }

    /**
     * Height is summed in the same order onLayout places things. At density 1, with a 1px divider,
     * a 26px button, a 100px list and a 25px title, the total is 1+16+26+100+25+16+1 = 185.
     * Showing a 42px explanation adds 42+4.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // The content width is the full width minus 16dp on each side.
        val contentFullWidth = widthSize - sideMargin * 2
        topDivider.measure(widthSize, 0)
        var openTop = topDivider.height + sideMargin
        openButton.measureContent(contentFullWidth, 0)
        openTop += openButton.height
        // The list gets the parent's own specs, so it spans the full width rather than the inset
        // content width.
        measureChild(statisticsRv, widthMeasureSpec, heightMeasureSpec)
        var itemsHeightTop = openTop + statisticsRv.measuredHeight
        infoIcon.measure(widthSize, 0)
        // The title is capped so the icon and gap always fit to its right. AT_MOST lets a short
        // title shrink so the icon sits right after it. A height spec of 0 is UNSPECIFIED, so the
        // title takes its natural height.
        titleView.measure(View.MeasureSpec.makeMeasureSpec(contentFullWidth - infoIcon.measuredWidth - iconGap, MeasureSpec.AT_MOST), 0)
        itemsHeightTop += titleView.measuredHeight
        // When the explanation is hidden, neither its height nor the gap above it is counted.
        if (profitInfoView.visibility == VISIBLE) {
            profitInfoView.measure(View.MeasureSpec.makeMeasureSpec(contentFullWidth, MeasureSpec.EXACTLY), 0)
            itemsHeightTop += profitInfoView.measuredHeight + iconGap
        }
        bottomDivider.measure(widthSize, itemsHeightTop)
        itemsHeightTop += sideMargin + bottomDivider.height
        setMeasuredDimension(widthSize, itemsHeightTop)
    }

    /**
     * Offsets here must mirror onMeasure, or children would overlap or leave gaps against the
     * measured height.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val measuredWidth = r - l
        topDivider.onLayout(changed, 0, 0, measuredWidth, topDivider.height)
        val openTop = topDivider.height + sideMargin
        openButton.onLayout(changed, sideMargin, openTop, openButton.width + sideMargin, openTop + openButton.height)
        var bodyTop = openTop + openButton.height
        // The list starts at x=0 and spans its full measured width, with no side margin.
        statisticsRv.layout(0, bodyTop, statisticsRv.measuredWidth, bodyTop + statisticsRv.measuredHeight)
        bodyTop += statisticsRv.measuredHeight
        var titleLeft = sideMargin
        titleView.layout(titleLeft, bodyTop, titleLeft + titleView.measuredWidth, bodyTop + titleView.measuredHeight)
        // The icon follows the title's measured width. A 200px title gives an icon left edge of
        // 16+200+4 = 220.
        titleLeft += titleView.measuredWidth
        titleLeft += iconGap
        // This centres the icon on the title line. For a 25px title and a 12px icon, integer
        // division gives (25-12)/2 = 6.
        val iconTop = (titleView.measuredHeight - infoIcon.measuredHeight) / 2
        infoIcon.layout(titleLeft, bodyTop + iconTop, titleLeft + infoIcon.measuredWidth, bodyTop + iconTop + infoIcon.measuredHeight)
        bodyTop += titleView.measuredHeight
        if (profitInfoView.visibility == VISIBLE) {
            val infoViewTop = bodyTop + iconGap
            profitInfoView.layout(sideMargin, infoViewTop, sideMargin + profitInfoView.measuredWidth, infoViewTop + profitInfoView.measuredHeight)
            bodyTop += profitInfoView.measuredHeight + iconGap
        }
        // This margin matches the sideMargin added before the bottom divider in onMeasure.
        bodyTop += sideMargin
        bottomDivider.onLayout(changed, 0, bodyTop, measuredWidth, bodyTop + bottomDivider.height)
    }

    /**
     * The title becomes the label in the primary colour with regular type, then the value is
     * appended in the accent colour with bold type after two spaces. Each span covers only its own
     * part, so the two styles never mix.
     */
    fun setProfit(text: String, fee: String) {
        val totalString = App.getInstance().appComponent().resStorage().getString(StringResources.freedom_profit_total)
        val profitPart = SpannableString(totalString)
        profitPart.setSpan(ForegroundColorSpan(context.resolveColor(ColorIds.primary_text)), 0, profitPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        profitPart.setSpan(CustomTypefaceSpan(context.getUbuntuRegularTypeface()), 0, profitPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView.text = profitPart

        val valuePart = SpannableString("  $text")
        valuePart.setSpan(ForegroundColorSpan(context.resolveColor(ColorIds.accent)), 0, valuePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        valuePart.setSpan(CustomTypefaceSpan(context.getUbuntuBoldTypeface()), 0, valuePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView.append(valuePart)

        // The fee is substituted into the formatted explanation string.
        profitInfoView.text = App.getInstance().appComponent().resStorage().getFormattedString(StringResources.freedom_profit_info, fee)
    }
}
