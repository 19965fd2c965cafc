/*
 * Stacks, top to bottom, a horizontal filter list, a title and link line, one chart slot, dividers
 * around a period selection row and a period picker, and then legend rows. The chart slot holds
 * the bar chart, a spinner with a caption, or an empty/error view. setData chooses which of these
 * is visible, rebuilds the legend, updates the texts and the chart's data set, and then requests a
 * new layout. onMeasure and onLayout walk the same order with the same gaps, so a change in one
 * must be made in the other. Text blocks, dividers and legend cells are not child views: this view
 * measures, places and paints them itself.
 */
package classifieds.yalla.features.profile.efficiency.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chartmodels.ChartVM
import classifieds.yalla.features.profile.efficiency.models.ChartPeriod
import classifieds.yalla.features.profile.efficiency.widgets.charts.AxisValueFormatter
import classifieds.yalla.features.profile.efficiency.widgets.charts.BarsMarkerView
import classifieds.yalla.features.profile.efficiency.widgets.charts.BaseMarkerView
import classifieds.yalla.features.profile.efficiency.widgets.charts.ChartXAxisFormatter
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColor
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.visible
import classifieds.yalla.shared.widget.ItemSpacingDecoration
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.translations.data.local.ResourceStorage
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes
import com.lalafo.R.string as StringRes
import viewholders.clear

/**
 * The constructor needs a ResourceStorage, so there is no (Context, AttributeSet) constructor and
 * the view can only be created in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ProfileChartView(
    context: Context,
    private val resStorage: ResourceStorage,
) : ViewGroup(context) {

    /**
     * Pixel sizes converted from dp; onMeasure and onLayout must add the same gaps or the stacked
     * parts will overlap or leave holes.
     */
    private val spacingTiny = dp(2)
    private val spacingSmall = dp(4)
    private val spacingMedium = dp(8)
    private val spacingLarge = dp(12)
    private val sidePadding = dp(16)
    private val sectionGap = dp(18)
    private val chartTopGap = dp(24)

    /**
     * Each recycled holder is cleared through recycleHolder before the RecyclerView reuses it.
     */
    val filterList: RecyclerListView = RecyclerListView(context).apply {
        id = IdRes.list2
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setRecyclerListener { recycleHolder(it) }
        setHasFixedSize(true)
        addItemDecoration(
            ItemSpacingDecoration(
                dp(4), dp(16), dp(4), 0, dp(16), dp(16),
            )
        )
    }

    /**
     * Starts hidden; its visibility also decides whether calculatingText is measured, placed and
     * drawn.
     */
    private val loadingView = RadialProgressView(context).apply {
        visibility = GONE
    }
    /**
     * Not a child view: it is measured in onMeasure, placed in onLayout and painted in onDraw, and
     * it is cut to two lines with an ellipsis.
     */
    private val titleText: TextBlock = TextBlock(this)
        .typeface(regularTypeface(context))
        .textSize(sp(17))
        .lineHeight(dpFloat(25f))
        .textColor(ColorRes.primary_text)
        .ellipsize(TextUtils.TruncateAt.END)
        .maxLines(2)

    private val linkText: TextBlock = TextBlock(this)
        .typeface(regularTypeface(context))
        .textSize(sp(14))
        .lineHeight(dpFloat(21f))
        .ellipsize(TextUtils.TruncateAt.END)
        .maxLines(2)
        .linkColor(getColor(context, ColorRes.themed_link_text_color))

    /**
     * The caption under the spinner, painted only while loadingView is not GONE.
     */
    private val calculatingText = TextBlock(this)
        .typeface(regularTypeface(context))
        .textSize(sp(17))
        .lineHeight(dpFloat(25f))
        .textColor(ColorRes.secondary_text)
        .ellipsize(TextUtils.TruncateAt.END)
        .text(resStorage.getString(StringRes.profile_analytics__calculating_data))

    /**
     * Shares the chart's slot; showNoData and showMessage fill it and make it visible in place of
     * the chart.
     */
    val emptyView: EmptyView = EmptyView(context).apply {
        visibility = GONE
        mode = EmptyView.Mode.SMALL
        actionButtonText = resStorage.getString(StringRes.all_retry)
    }

    /**
     * An empty no-data text keeps the library from printing its own message while the chart has no
     * data.
     */
    private val chart: BarChart = BarChart(context).apply {
        description.isEnabled = false
        setPinchZoom(true)
        setDrawGridBackground(false)
        setDrawBarShadow(false)
        setDrawValueAboveBar(false)
        setHighlightFullBarEnabled(true)

        setNoDataText("")

        // The marker keeps a reference back to this chart so it can be shown for a highlighted
        // bar.
        val mv: BaseMarkerView = BarsMarkerView(context)
        mv.chartView = this@apply
        marker = mv

        // Both axes start at zero, so bars grow from the bottom; setData sets only the maxima.
        axisLeft.axisMinimum = 0f
        axisLeft.isEnabled = false

        axisRight.valueFormatter = AxisValueFormatter()
        axisRight.textColor = getColor(context, ColorRes.primary_text)
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawGridLines(false)
        axisRight.setDrawLabels(false)
        axisRight.axisMinimum = 0f
        axisRight.setLabelCount(5, false)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = getColor(context, ColorRes.primary_text)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(false)
        xAxis.valueFormatter = ChartXAxisFormatter(this)

        legend.isEnabled = false
    }
    val periodSelectionView = PeriodSelectionView(context)
    val periodView = PeriodView(context, resStorage).apply {
        setPadding(0, spacingMedium, 0, spacingMedium)
    }
    private val topDivider = DividerView(this).apply {
        setColor(getColor(context, ColorRes.themed_ad_divider))
    }
    private val middleDivider = DividerView(this).apply {
        setColor(getColor(context, ColorRes.themed_ad_divider))
    }

    private val bottomDivider = DividerView(this).apply {
        setColor(getColor(context, ColorRes.themed_ad_divider))
    }

    /**
     * Rebuilt from analytics.legendItems on each setData that carries analytics.
     */
    private val legendCells = mutableListOf<LegendTextCell>()

    init {
        // A ViewGroup skips onDraw by default; without this the title, link, caption and legend
        // would never be painted.
        setWillNotDraw(false)

        // Only real child views are added. emptyView and chart both get a 220dp height because
        // they take turns in the same slot.
        addView(
            filterList,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        addView(loadingView, LayoutParams(dp(32), dp(32)))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, dp(220)))
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, dp(220)))
        addView(periodSelectionView, LayoutParams(LayoutParams.MATCH_PARENT, dp(48)))
        addView(periodView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Returning false lets the framework apply alpha to the whole view without an offscreen
     * buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    private fun recycleHolder(holder: RecyclerView.ViewHolder) {
        holder.clear()
    }

    /**
     * Shows a message-only notice with no buttons, unlike showMessage, which shows a title and the
     * retry button.
     */
    private fun showNoData() {
        chart.visibility = GONE
        emptyView.title = null
        emptyView.message = resStorage.getString(StringRes.profile_analytics__no_data_to_display)
        emptyView.icon = DrawableRes.ic_warning
        emptyView.setActionButtonVisibility(false)
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = VISIBLE
    }

    fun showNoInternet(message: String) = showMessage(message, DrawableRes.ic_no_internet)

    /**
     * The dividers are painted after the children so that they stay on top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        topDivider.draw(canvas)
        middleDivider.draw(canvas)
        bottomDivider.draw(canvas)
    }

    fun showError(message: String) = showMessage(message, DrawableRes.ic_warning)

    /**
     * Shared by the no-internet and error states. The retry action button, whose text is set when
     * emptyView is built, is the only button shown.
     */
    private fun showMessage(message: String, icon: Int) {
        chart.visibility = GONE
        emptyView.title = message
        emptyView.message = null
        emptyView.icon = icon
        emptyView.setAction2ButtonVisibility(false)
        emptyView.setActionButtonVisibility(true)
        emptyView.visibility = VISIBLE
    }

    /**
     * onDraw runs before dispatchDraw, so these texts lie under the child views.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (loadingView.visibility != GONE) {
            calculatingText.draw(canvas)
        }
        titleText.draw(canvas)
        linkText.draw(canvas)
        legendCells.forEach { it.draw(canvas) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Horizontal centering below uses width, which is measured from the left edge minus the
        // right padding.
        var y = paddingTop
        val width = right - left - paddingRight

        if (filterList.visibility != GONE) {
            filterList.layout(0, y, filterList.measuredWidth, y + filterList.measuredHeight)
            y += filterList.measuredHeight + sidePadding
        }

        titleText.layout(
            changed,
            sidePadding,
            y,
            sidePadding + titleText.width(),
            y + titleText.height(),
        )
        y += titleText.height() + spacingTiny
        linkText.layout(
            changed,
            sidePadding,
            y,
            sidePadding + linkText.width(),
            y + linkText.height(),
        )
        y += linkText.height() + sectionGap

        chart.layout(0, y, chart.measuredWidth, y + chart.measuredHeight)

        if (loadingView.visibility != GONE) {
            // Progress indicator and its caption are centered together inside the chart area
            y = (chart.bottom - y - (loadingView.measuredHeight + calculatingText.height() + chartTopGap)).div(2) + y
            val x = (width - loadingView.measuredWidth).div(2)
            loadingView.layout(x, y, loadingView.measuredWidth + x, y + loadingView.measuredHeight)


            y = loadingView.bottom + chartTopGap
            val x2 = (width - calculatingText.width()).div(2)
            calculatingText.layout(
                changed,
                x2, y, x2 + calculatingText.width(), y + calculatingText.height(),
            )
        }

        if (emptyView.visibility != GONE) {
            // Puts emptyView at the chart's top edge so that it covers the chart slot.
            y = chart.bottom - chart.measuredHeight
            emptyView.layout(0, y, emptyView.measuredWidth, y + emptyView.measuredHeight)
        }

        // Continues below the taller of chart and emptyView, which matches the height added in
        // onMeasure.
        y = chart.bottom - chart.measuredHeight + maxOf(chart.measuredHeight, emptyView.measuredHeight)
        y += spacingMedium
        topDivider.layout(changed, 0, y, topDivider.width(), y + topDivider.height())
        y += topDivider.height()

        periodSelectionView.layout(0, y, periodSelectionView.measuredWidth, y + periodSelectionView.measuredHeight)
        y += periodSelectionView.measuredHeight

        middleDivider.layout(changed, 0, y, middleDivider.width(), y + middleDivider.height())

        y += middleDivider.height()


        // The period picker is centered horizontally at its measured width.
        val x = width.minus(periodView.measuredWidth).div(2)

        periodView.layout(x, y, x + periodView.measuredWidth, y + periodView.measuredHeight)
        y += periodView.measuredHeight

        bottomDivider.layout(changed, 0, y, bottomDivider.width(), y + bottomDivider.height())

        y += bottomDivider.height()
        y += spacingSmall

        // Each legend cell sits spacingLarge below the previous one, spanning the full width, the
        // same sequence onMeasure adds up.
        legendCells.forEach {
            val y1 = y + spacingLarge
            it.layout(changed, 0, y1, width, y1 + it.height())
            y = y1 + it.height()
        }
    }

    /**
     * The width is taken from the spec whatever its mode. The height is the sum of all stacked
     * parts and ignores the height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom

        val widthWithoutPaddings = width - paddingLeft - paddingRight
        if (filterList.visibility != GONE) {
            measureChild(filterList, widthMeasureSpec, heightMeasureSpec)
            height += filterList.measuredHeight + sidePadding
        }

        // The text blocks get the width minus sidePadding on both sides, matching their x of
        // sidePadding in onLayout.
        titleText.measure(width - sidePadding - sidePadding, 0)
        height += titleText.height() + spacingTiny
        linkText.measure(width - sidePadding - sidePadding, 0)
        height += linkText.height() + sectionGap

        measureChild(chart, widthMeasureSpec, heightMeasureSpec)
        // This second measure replaces the result of measureChild and forces the full width and
        // exactly the 220dp height from the chart's layout params.
        chart.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(chart.layoutParams.height, MeasureSpec.EXACTLY),
        )

        // emptyView is measured only while visible, so when it is hidden the slot height below
        // uses whatever size it last measured.
        if (emptyView.visibility != GONE) {
            measureChild(emptyView, widthMeasureSpec, heightMeasureSpec)
        }

        height += maxOf(chart.measuredHeight, emptyView.measuredHeight)

        // Sizes read by onLayout only under the same visibility check.
        if (loadingView.visibility != GONE) {
            measureChild(loadingView, widthMeasureSpec, heightMeasureSpec)
            calculatingText.measure(width, 0)
        }

        height += spacingMedium
        topDivider.measure(width, 0)
        height += topDivider.height()

        measureChild(periodSelectionView, widthMeasureSpec, heightMeasureSpec)
        height += periodSelectionView.measuredHeight


        middleDivider.measure(width, 0)
        height += middleDivider.height()

        measureChild(periodView, widthMeasureSpec, heightMeasureSpec)
        height += periodView.measuredHeight

        bottomDivider.measure(width, 0)
        height += bottomDivider.height()
        height += spacingSmall

        // Legend cells are measured against the padding-free width, and each adds spacingLarge in
        // front, as in onLayout.
        legendCells.forEach {
            height += spacingLarge
            it.measure(widthWithoutPaddings, 0)
            height += it.height()
        }



        setMeasuredDimension(width, height)
    }

    /**
     * The spinner follows isLoading on its own. The slot then goes by precedence: no internet,
     * then error, then empty values (when not loading), then loading (slot cleared), and otherwise
     * the chart.
     */
    fun setData(data: ChartVM) {
        loadingView.visible(data.isLoading)
        if (data.isNoInternet) {
            showNoInternet(data.noInternetMessage)
        } else if (data.isError) {
            showError(data.errorMessage)
        } else if (!data.isLoading && data.analytics?.values?.isEmpty() == true) {
            showNoData()
        } else if (data.isLoading) {
            chart.visibility = GONE
            emptyView.visibility = GONE
        } else {
            chart.visibility = VISIBLE
            emptyView.visibility = GONE
        }

        // Each period selects one radio button; any other period leaves the current selection as
        // it was.
        when (data.period) {
            ChartPeriod.DAYS_7 -> periodView.setSelectedButton(IdRes.left_radio_button)
            ChartPeriod.DAYS_30 -> periodView.setSelectedButton(IdRes.middle_radio_button)
            ChartPeriod.ALL_TIME -> periodView.setSelectedButton(IdRes.right_radio_button)
            else -> {}
        }

        periodSelectionView.period.text = data.periodState.label
        // The next button is hidden when the current period is the last one.
        periodSelectionView.nextBtn.visible(!data.periodState.isLastPeriod)
        // With null analytics the legend, texts and chart keep whatever the last call set.
        data.analytics?.also { analytics ->

            legendCells.clear()
            analytics.legendItems.forEach { item ->
                legendCells += LegendTextCell(this).apply {
                    indicatorColorLevel = item.value
                    text = item.text
                }
            }

            titleText.text(analytics.title)
            linkText.text(analytics.linkText)

            // Clears any highlight so the marker does not stay on a bar from the old values.
            if (chart.highlighted != null) {
                chart.highlightValues(null)
            }

            val chartData = chart.data
            // When the chart already has a data set, the first one is updated in place. Otherwise
            // a new set is built with values hidden and AxisValueFormatter, and it becomes the
            // chart's data.
            if (chartData != null && chartData.dataSetCount > 0) {
                val set1 =
                    chartData.getDataSetByIndex(0) as BarDataSet
                set1.values = analytics.values
                set1.color = analytics.barColor
                set1.valueTextColor = analytics.valueTextColor
            } else {
                val set1 =
                    BarDataSet(analytics.values, "Statistics")
                set1.color = analytics.barColor
                set1.valueTextColor = analytics.valueTextColor
                set1.setDrawValues(false)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)
                val data = BarData(dataSets)
                data.setValueFormatter(AxisValueFormatter())
                chart.data = data
            }

            // Both axes get the same maximum; their minimum of zero comes from the chart setup.
            chart.axisRight.axisMaximum = analytics.axisMaximum
            chart.axisLeft.axisMaximum = analytics.axisMaximum
            // After values are replaced, the data recalculates its ranges, the chart recomputes
            // its axes, and then it redraws.
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        }

        // Legend cell count and text heights may have changed, so the view is measured again, not
        // just redrawn.
        requestLayout()
        invalidate()

    }
}
