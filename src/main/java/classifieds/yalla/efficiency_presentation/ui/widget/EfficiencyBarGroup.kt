/*
 * Renders an efficiency analytics card as one vertical Compose stack: metric chips, an optional
 * title and subtitle, a chart area, period arrows, 7/30-day chips and a colour legend per
 * appearance. Every part reads the same EfficiencyChartModel and none of them changes it. Period
 * changes build a copied model and hand it to onPeriodSelected, so the screen only updates once
 * the caller passes a new model back in. The chart keeps one piece of local state, the marker
 * target, which drives both a translucent column highlight and a floating value box; new data
 * resets it to null.
 */
package classifieds.yalla.efficiency_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics.efficiency.EfficiencyAnalyticsAppearanceModel
import app.analytics.efficiency.EfficiencyChartModel
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SecondaryMoleculeChip
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.efficiency_presentation.model.EfficiencyChartPeriodModel
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.LoadingUI
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottomAxis
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberEndAxis
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberColumnCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoScrollState
import com.patrykandpatrick.vico.compose.common.component.rememberLineComponent
import com.patrykandpatrick.vico.core.cartesian.CartesianDrawContext
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.layer.ColumnCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerVisibilityListener
import com.patrykandpatrick.vico.core.cartesian.marker.ColumnCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.common.shape.Shape
import app.resources2.DrawableIds
import java.time.LocalDate
import localization.localizedString
import com.lalafo.R.string as StringResources

/**
 * Stacks the sections top to bottom in a fixed order. The three callbacks are only passed down;
 * this function calls none of them itself.
 */
@Composable
fun EfficiencyBarGroup(
    modifier: Modifier = Modifier,
    data: EfficiencyChartModel,
    onMetricClick: (EfficiencyAnalyticsAppearanceModel) -> Unit,
    onPeriodSelected: (EfficiencyChartModel) -> Unit,
    retryLoadChart: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(vertical = Spacing.s)
            .fillMaxWidth(),
    ) {
        FilterMetricsGroup(
            data = data,
            onMetricClick = onMetricClick,
        )
        AnalyticHeaderGroup(data)
        ChartContentGroup(data, retryLoadChart)
        Divider()
        PeriodSwapGroup(
            data = data,
            onPeriodSelected = onPeriodSelected,
        )
        Divider()
        PeriodGroup(
            data = data,
            onPeriodSelected = onPeriodSelected,
        )
        Divider()
        val appearances = data.appearances
        // Draws one legend row per appearance, in list order. Only the last row gets Spacing.m
        // below it and every other row gets Spacing.sm, so with three appearances, indices 0 and 1
        // use sm and index 2 uses m. An empty appearances list draws no rows.
        for (index in appearances.indices) {
            val model = appearances[index]
            EfficiencyBarLegendItem(
                modifier = Modifier.padding(
                    top = Spacing.m,
                    bottom = if (index == appearances.size - 1) {
                        Spacing.m
                    } else {
                        Spacing.sm
                    },
                ),
                color = Color(model.color),
                label = model.legend,
            )
        }
    }
}

/**
 * The branch order sets priority. Loading wins over both errors, and a network error wins over an
 * unknown error. The "no data" view only appears when barData is empty and no error flag is set.
 * Only the two error views get the retry callback; the empty view has no action.
 */
@Composable
private fun ChartContentGroup(
    data: EfficiencyChartModel,
    retryLoadChart: () -> Unit
) {
    when {
        data.isLoadingChartData -> LoadingUI(true)
        data.showNetworkErrorMessage -> EmptyViewUINew(onActionClick = retryLoadChart, showNetworkError = true)
        data.showUnknownErrorMessage -> EmptyViewUINew(onActionClick = retryLoadChart, showUnexpectedError = true)
        !data.isLoadingChartData && data.barData.isEmpty() -> {
            EmptyViewUINew(
                message = localizedString(StringResources.profile_analytics__no_data_to_display),
                icon = painterResource(DrawableIds.ic_warning),
            )
        }
        else -> ChartBarsGroup(data = data)
    }
}

/**
 * A small rounded swatch, Spacing.s high and Spacing.m wide, filled with the series colour and
 * followed by the legend text.
 */
@Composable
private fun EfficiencyBarLegendItem(
    modifier: Modifier = Modifier,
    color: Color,
    label: String,
) {
    Row(
        modifier = modifier
            .padding(horizontal = Spacing.m)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xxs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(height = Spacing.s, width = Spacing.m)
                .background(color, AppTheme.shapes.extraSmall)
        )
        Text(
            text = label,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.text.secondary,
        )
    }
}

/**
 * Shows one chip per appearance, in list order, and a tap forwards that appearance. The chips are
 * built without a selected argument, so they show no selection state here.
 */
@Composable
private fun FilterMetricsGroup(
    modifier: Modifier = Modifier,
    data: EfficiencyChartModel,
    onMetricClick: (EfficiencyAnalyticsAppearanceModel) -> Unit,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = Spacing.m),
        horizontalArrangement = Arrangement.spacedBy(Spacing.s)
    ) {
        items(data.appearances) { metric ->
            SecondaryMoleculeChip(
                onClick = { onMetricClick(metric) },
                text = { Text(text = metric.legend) },
            )
        }
    }
}

/**
 * Each chip sends a copy with its period and with fromDate reset to LocalDate.now(), which
 * discards any arrow navigation done earlier. Tapping the chip that is already selected still
 * calls onPeriodSelected with the reset date.
 */
@Composable
private fun PeriodGroup(
    modifier: Modifier = Modifier,
    data: EfficiencyChartModel,
    onPeriodSelected: (EfficiencyChartModel) -> Unit,
) {
    Row(
        modifier = modifier
            .padding(vertical = Spacing.s)
            .fillMaxWidth()
            .padding(horizontal = Spacing.m),
        horizontalArrangement = Arrangement.spacedBy(Spacing.s, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both the selected flag and the text colour compare chartPeriod with DAYS_7, so the
        // highlight and the primary text colour always change together.
        SecondaryMoleculeChip(
            modifier = Modifier,
            selected = data.chartPeriod == EfficiencyChartPeriodModel.DAYS_7,
            onClick = {
                onPeriodSelected(
                    data.copy(chartPeriod = EfficiencyChartPeriodModel.DAYS_7, fromDate = LocalDate.now())
                )
            },
            text = {
                Text(
                    textAlign = TextAlign.Center,
                    text = localizedString(StringResources.profile_analytics__7_days),
                    style = AppTheme.typography.subtitle,
                    color = if (data.chartPeriod == EfficiencyChartPeriodModel.DAYS_7) {
                        AppTheme.colors.text.primary
                    } else {
                        AppTheme.colors.text.secondary
                    },
                )
            },
        )
        SecondaryMoleculeChip(
            modifier = Modifier,
            selected = data.chartPeriod == EfficiencyChartPeriodModel.DAYS_30,
            onClick = {
                onPeriodSelected(
                    data.copy(chartPeriod = EfficiencyChartPeriodModel.DAYS_30, fromDate = LocalDate.now())
                )
            },
            text = {
                Text(
                    textAlign = TextAlign.Center,
                    text = localizedString(StringResources.profile_analytics__30_days),
                    style = AppTheme.typography.subtitle,
                    color = if (data.chartPeriod == EfficiencyChartPeriodModel.DAYS_30) {
                        AppTheme.colors.text.primary
                    } else {
                        AppTheme.colors.text.secondary
                    },
                )
            },
        )
    }
}

@Composable
private fun PeriodSwapGroup(
    modifier: Modifier = Modifier,
    data: EfficiencyChartModel,
    onPeriodSelected: (EfficiencyChartModel) -> Unit,
) {
    // The arrows and the period caption share one Box. The arrows align to the start and end edges
    // and the caption stays centred between them.
    Box(modifier.fillMaxWidth()) {
        Icon(
            modifier = Modifier
                .clickable {
                    // Moves fromDate back by one period length; if days() returns 7, the new
                    // fromDate is seven days earlier. Because clickable comes before padding in
                    // the chain, the padded area around the icon also responds to taps.
                    val from: LocalDate = data.fromDate.minusDays(data.chartPeriod.days().toLong())
                    onPeriodSelected(data.copy(fromDate = from))
                }
                .padding(horizontal = Spacing.m, vertical = Spacing.m)
                .size(SizeTokens.icon)
                .align(Alignment.CenterStart),
            painter = painterResource(DrawableIds.ic_back_arrow),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = data.selectedPeriod,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.text.secondary,
        )
        // The forward arrow is left out while isEndDateToday is true, so this control cannot move
        // the window forward from that state. It reuses the back-arrow drawable, turned 180
        // degrees.
        if (!data.isEndDateToday) {
            Icon(
                modifier = Modifier
                    .clickable {
                        // Mirrors the back step: fromDate moves forward by days() days.
                        val to: LocalDate = data.fromDate.plusDays(data.chartPeriod.days().toLong())
                        onPeriodSelected(data.copy(fromDate = to))
                    }
                    .padding(horizontal = Spacing.m, vertical = Spacing.m)
                    .size(SizeTokens.icon)
                    .align(Alignment.CenterEnd)
                    .rotate(180f),
                painter = painterResource(DrawableIds.ic_back_arrow),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * The title and subtitle are each drawn only when they are non-null. Only the subtitle has bottom
 * padding, so a title shown alone sits directly above the chart area.
 */
@Composable
private fun AnalyticHeaderGroup(data: EfficiencyChartModel) {
    data.title?.let {
        Text(
            text = it,
            modifier = Modifier.padding(
                top = Spacing.s,
                start = Spacing.m,
                end = Spacing.m,
            ),
            style = AppTheme.typography.subtitle,
            color = AppTheme.colors.text.primary,
        )
    }
    data.subTitle?.let {
        Text(
            text = it,
            modifier = Modifier.padding(
                top = Spacing.xs,
                start = Spacing.m,
                end = Spacing.m,
                bottom = Spacing.s,
            ),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.accent,
        )
    }
}

/**
 * values maps a colour int to a value, and each key is reused as the swatch colour through
 * Color(key). The headline is the sum truncated with toInt, while each row truncates its own
 * value. With {a: 2.6, b: 3.7} the headline reads 6 but the rows read 2 and 3, so the rows need
 * not add up to the headline.
 */
@Composable
private fun ChartBarLegend(
    modifier: Modifier = Modifier,
    label: String,
    values: Map<Int, Double>,
) {
    Column(
        modifier = modifier
            .background(shape = AppTheme.shapes.small, color = AppTheme.colors.surfaces.card)
            .border(
                width = Spacing.hairline,
                shape = AppTheme.shapes.small,
                color = AppTheme.colors.stroke.primary,
            )
            .padding(Spacing.s),
    ) {
        Text(
            text = values.values.sum().toInt().toString(),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.text.primary,
        )
        Text(
            text = label,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.text.secondary,
        )
        values.forEach { (key, value) ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .padding(end = Spacing.xxxs)
                        .size(height = Spacing.xxxs, width = Spacing.s)
                        .background(Color(key), AppTheme.shapes.extraSmall)
                )
                Text(
                    text = value.toInt().toString(),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.text.primary,
                )
            }
        }
    }
}

/**
 * Builds a stacked column chart from barData and uses the marker only to learn which column is
 * selected.
 */
@Composable
private fun ChartBarsGroup(
    modifier: Modifier = Modifier,
    data: EfficiencyChartModel,
) {
    // This flag sets three things: the label spacing on the bottom axis, how rounded the columns
    // are, and the width of the highlight.
    val isSevenDays = data.chartPeriod == EfficiencyChartPeriodModel.DAYS_7
    // Holds the column target last reported by the marker listener. The highlight drawn on the
    // host and the floating value box both read it.
    var targetModel by remember { mutableStateOf<ColumnCartesianLayerMarkerTarget?>(null) }
    // The marker draws nothing itself; the selected column is highlighted by the host modifier below.
    val marker = remember(data) {
        object : CartesianMarker {
            override fun draw(context: CartesianDrawContext, targets: List<CartesianMarker.Target>) {
            }
        }
    }
    // onShown keeps only the first target and casts it to ColumnCartesianLayerMarkerTarget; the
    // chart has a single column layer. onHidden is empty, so the selection stays until the
    // LaunchedEffect below clears it on new data.
    val markerVisibilityListener = remember(data) {
        object : CartesianMarkerVisibilityListener {
            override fun onShown(marker: CartesianMarker, targets: List<CartesianMarker.Target>) {
                targetModel = targets.first() as ColumnCartesianLayerMarkerTarget
            }

            override fun onHidden(marker: CartesianMarker) {
            }
        }
    }
    // With line, tick and guideline all null, the end axis draws only its value labels.
    val endAxis = rememberEndAxis(line = null, tick = null, guideline = null)
    // Each x value is read as an index into barData, and the label is that entry's dateTruncated.
    // An index out of range or a missing extra gives an empty label.
    val bottomAxis = rememberBottomAxis(
        line = null,
        valueFormatter = { value, _, _ ->
            data.barData.getOrNull(value.toInt())?.extra?.dateTruncated ?: ""
        },
        tick = null,
        guideline = null,
        itemPlacer = remember {
            // Places a label on every 4th x position for seven days and every 6th otherwise.
            // Extreme-label padding keeps the first and last labels inside the chart.
            HorizontalAxis.ItemPlacer.default(
                spacing = if (isSevenDays) 4 else 6,
                addExtremeLabelPadding = true,
            )
        },
    )
    // Makes one column component per appearance, in the same order as the series added below, so
    // series i is drawn with appearance i's colour. Stacked merge mode piles the series that share
    // an x into a single column.
    val layer = rememberColumnCartesianLayer(
        columnProvider = ColumnCartesianLayer.ColumnProvider.series(
            data.appearances.map {
                rememberLineComponent(
                    color = Color(it.color),
                    thickness = Spacing.s,
                    shape = Shape.rounded(if (isSevenDays) 25 else 50),
                )
            }
        ),
        columnCollectionSpacing = 3.dp,
        mergeMode = { ColumnCartesianLayer.MergeMode.Stacked },
    )
    // The producer is remembered once and reused. Each new data value is pushed into it by the
    // LaunchedEffect, not by creating a new producer.
    val modelProducer = remember { CartesianChartModelProducer() }
    LaunchedEffect(data) {
        // Clears the selection before the series are replaced. Otherwise the highlight and the
        // value box would use a target's canvas coordinates and values from the previous model.
        targetModel = null
        modelProducer.runTransaction {
            columnSeries {
                for (index in data.appearances.indices) {
                    val appearance = data.appearances[index]
                    // Series are added in appearances order, the same order as the column
                    // components built above, so each series takes its appearance's color. Entries
                    // with no value for this key are skipped rather than zero-filled, and every
                    // remaining point keeps its barData index as x.
                    val points = data.barData.withIndex().mapNotNull { (x, entry) ->
                        entry.valuesByKey[appearance.type]?.let { x to it }
                    }
                    // Each series gets parallel x and y lists taken from the filtered index/value
                    // pairs.
                    series(points.map { it.first }, points.map { it.second })
                }
            }
        }
    }
    // The Box lets the floating value box sit on top of the chart, aligned to its top centre.
    Box {
        CartesianChartHost(
            chart = rememberCartesianChart(
                layer,
                endAxis = endAxis,
                bottomAxis = bottomAxis,
                marker = marker,
                markerVisibilityListener = markerVisibilityListener,
            ),
            modelProducer = modelProducer,
            modifier = modifier.drawWithContent {
                // Chart content is drawn first so that the highlight is painted on top of the
                // columns.
                drawContent()
                if (targetModel != null) {
                    // Translucent rounded bar from the top of the selected columns down to the bottom axis.
                    val highlightWidth = (if (isSevenDays) 40 else 8).dp.toPx()
                    // Canvas y grows downward, so the smallest canvasY is the highest edge among
                    // the selected stacked columns. With columns at 120 and 80 the top is 80, and
                    // on a 300 px host with a 40 px bottom axis the highlight is 300 - 40 - 80 =
                    // 180 px tall, centred on canvasX.
                    val top = targetModel!!.columns.minOf { it.canvasY }
                    drawRoundRect(
                        color = Color.Black,
                        topLeft = Offset(targetModel!!.canvasX - highlightWidth / 2, top),
                        size = Size(highlightWidth, size.height - bottomAxis.bounds.height() - top),
                        cornerRadius = CornerRadius(25f, 25f),
                        alpha = 0.25f,
                    )
                }
            },
            scrollState = rememberVicoScrollState(scrollEnabled = false),
        )
        // The box is shown or hidden by whether a target is stored.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.TopCenter),
            visible = targetModel != null,
        ) {
            // associate keys the values by column colour. If two columns have the same colour,
            // only the last one is kept. Each y is converted to Double for ChartBarLegend.
            targetModel?.let { target ->
                val legendValues = target.columns.associate { it.color to it.entry.y.toDouble() }
                // Series are built with x = index into barData, so the marker's x picks the matching entry.
                val label = data.barData.getOrNull(target.x.toInt())?.extra?.dateString
                // If no matching barData entry or extra exists, the label falls back to an empty
                // string.
                ChartBarLegend(
                    label = label ?: "",
                    values = legendValues,
                )
            }
        }
    }
}

/**
 * A hairline rule in the primary stroke colour, used between the card sections.
 */
@Composable
private fun Divider() {
    HorizontalDivider(
        thickness = Spacing.hairline,
        color = AppTheme.colors.stroke.primary,
    )
}
