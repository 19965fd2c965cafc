/*
 * Turns analytics and recommendation responses into the view models that a profile efficiency
 * screen draws. For the bar chart, appearances are sorted by draw priority. One stacked BarEntry
 * is then built for each day of the selected period, starting at the view model's start date, with
 * days missing from the response filled with zeros, and the axis maximum is taken from the tallest
 * stack. Recommendation steps, metric lists and recommendation categories are mapped separately:
 * server colour strings become colour ints and HTML text becomes spanned text. The only state is
 * the formatters and month names set up at construction, which every call reuses.
 */
package classifieds.yalla.features.profile.efficiency

import android.graphics.Color
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.model.CategoryUtils
import classifieds.yalla.features.category.shared.models.AdsCountFormatter
import classifieds.yalla.features.messenger.messages.MessagesMapper
import classifieds.yalla.features.profile.efficiency.models.AnalyticMeasurements
import classifieds.yalla.features.profile.efficiency.models.AnalyticMeasurementsVM
import classifieds.yalla.features.profile.efficiency.models.AnalyticsAppearance
import classifieds.yalla.features.profile.efficiency.models.AnalyticsResponse
import classifieds.yalla.features.profile.efficiency.models.AnalyticsSeries
import classifieds.yalla.features.profile.efficiency.models.AnalyticsValue
import classifieds.yalla.features.profile.efficiency.models.ChartPeriod
import classifieds.yalla.features.profile.efficiency.models.RecommendationCategories
import classifieds.yalla.features.profile.efficiency.models.RecommendationSteps
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.shared.StringValidator
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.utils.HtmlUtils
import classifieds.yalla.translations.data.local.ResourceStorage
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.Fill
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes
import chart.AppearanceData
import chart.AnalyticsData
import chart.BarData
import chart.CategoryItem
import chart.ChartVM
import chart.MeasurementsData
import chart.MetricData
import chart.MetricValue
import chart.RecommendationCategories2
import chart.RecommendationData
import chart.StepItem
import chart.ValueLabel
import kotlinx.coroutines.runBlocking
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import feed.FeedState
import java.text.DecimalFormat
import java.util.Locale

class EfficiencyChartMapper(
    private val businessOperations: BusinessOperations,
    private val resStorage: ResourceStorage,
    private val messagesMapper: MessagesMapper
) {
    /**
     * Parses and formats the yyyy-MM-dd keys that match each day of the period to a response
     * series date, so both sides must use exactly this form.
     */
    private val isoDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
    private val shortDateFormatter = DateTimeFormatter.ofPattern("dd.MM.yy", Locale.getDefault())
    /**
     * Has no fraction digits, so a value such as 12.6 is rounded to 13 before the grouping
     * character is swapped for a space in value labels.
     */
    private val numberFormat = DecimalFormat("#,###,###")
    /**
     * Fetched once when the mapper is built; index 0 is January, and createDayEntry looks names up
     * with monthValue - 1.
     */
    private val monthNames = listOf(
        resStorage.getString(StringRes.month__jan),
        resStorage.getString(StringRes.month__feb),
        resStorage.getString(StringRes.month__mar),
        resStorage.getString(StringRes.month__apr),
        resStorage.getString(StringRes.month__may),
        resStorage.getString(StringRes.month__jun),
        resStorage.getString(StringRes.month__jul),
        resStorage.getString(StringRes.month__aug),
        resStorage.getString(StringRes.month__sep),
        resStorage.getString(StringRes.month__oct),
        resStorage.getString(StringRes.month__nov),
        resStorage.getString(StringRes.month__dec)
    )

    /**
     * Labels, fills and stacked values all keep ascending draw priority, so the nth fill colours
     * the nth stacked value; only the list passed as appearances is reversed.
     */
    fun mapChart(item: AnalyticsResponse, chartVM: ChartVM): AnalyticsData {
        val appearances = mapAppearances(item.appearances)
            .sortedBy { it.drawPriority }

        // Seven-day charts get 8 dp bars with 2 dp spacing; every other period uses 2 dp bars with
        // 1 dp spacing.
        val barWidth = dpToPx(if (chartVM.period == ChartPeriod.DAYS_7) 8f else 2f)
        val barSpace = dpToPx(if (chartVM.period == ChartPeriod.DAYS_7) 2 else 1)
        val entries = buildBarEntries(item, appearances, chartVM)

        return AnalyticsData(
            title = item.meta?.title?.let { HtmlUtils.toSpanned(it) },
            subTitle = item.meta?.subTitle?.let { HtmlUtils.toSpanned(it) },
            appearances = appearances.reversed(),
            labels = extractLabels(appearances),
            fillList = createFills(appearances, barWidth, barSpace),
            entries = entries,
            barWidth = barWidth,
            barSpace = barSpace,
            axisMaximum = computeAxisMax(entries)
        )
    }

    /**
     * Selection always starts empty; whether each metric is active is worked out in
     * mapMeasurements.
     */
    fun mapMetrics(metrics: List<AnalyticMeasurements>) = MeasurementsData(
        metrics = mapMeasurements(metrics),
        selectedMetrics = emptyList()
    )

    /**
     * The next-page URL from links is carried into FeedState, and it is null when the response has
     * no next link.
     */
    fun mapRecommendationSteps(data: RecommendationSteps): FeedState {
        // messagesMapper.map is awaited with runBlocking, so the calling thread blocks once per
        // recommendation. A colour that fails StringValidator falls back to primary_text; one that
        // passes but that Color.parseColor cannot read throws IllegalArgumentException.
        val steps = data.items.map { step ->
            val recommendations = step.recommendations.map { model ->
                RecommendationData(
                    messages = runBlocking { messagesMapper.map(model.actionButtons) },
                    textColor = model.color?.takeIf { StringValidator.isValid(it) }
                        ?.let { Color.parseColor(it) }
                        ?: resStorage.getColor(ColorRes.primary_text),
                    actionsText = model.description?.let { HtmlUtils.toSpanned(it) },
                    isReady = model.isReady
                )
            }
            // Metric values use the same colour fallback, and a null metric title becomes an empty
            // string.
            val metrics = step.metrics.map { model ->
                MetricData(
                    info = HtmlUtils.toSpanned(model.info),
                    title = model.title.orEmpty(),
                    values = model.metrics.map {
                        MetricValue(
                            title = it.title,
                            value = it.value,
                            valueColor = it.color?.takeIf { color ->
                                StringValidator.isValid(
                                    color
                                )
                            }
                                ?.let { Color.parseColor(it) }
                                ?: resStorage.getColor(ColorRes.primary_text)
                        )
                    }
                )
            }
            StepItem(
                id = step.stepId,
                stepNumber = step.stepNumber,
                stepIcon = step.icon,
                stepTitle = step.title,
                stepInfo = HtmlUtils.toSpanned(step.description),
                recommendationsTitle = step.recommendationHeader,
                recommendations = recommendations,
                metrics = metrics
            )
        }

        return FeedState(steps, data.links.next?.url, meta = data.meta)
    }

    /**
     * Categories are filtered with the root category id, then formatted, and only the first
     * resulting item is flagged true; a null list gives no categories and a null title becomes
     * empty.
     */
    fun mapRecommendationCategories(item: RecommendationCategories) = RecommendationCategories2(
        title = item.title.orEmpty(),
        categories = item.categories?.let { list ->
            AdsCountFormatter.toCategoryModels(CategoryUtils.filterBy(list, listOf(Category.root.id)))
                .mapIndexed { index, model -> CategoryItem(model, index == 0) }
        }.orEmpty()
    )

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed colour, which aborts the
     * whole mapChart call.
     */
    private fun mapAppearance(appearance: AnalyticsAppearance) = AppearanceData(
        type = appearance.type,
        color = Color.parseColor(appearance.color),
        drawPriority = appearance.drawPriority,
        label = appearance.label,
        legend = appearance.legend
    )

    /**
     * active is true when the metric is available; otherwise it depends on whether the current
     * profile has statistics features, and a missing profile gives false.
     */
    private fun mapMeasurements(list: List<AnalyticMeasurements>) = list.map { item ->
        AnalyticMeasurementsVM(
            id = item.id,
            title = item.title,
            active = if (item.available) item.available
            else businessOperations.getProfile()?.features?.statistics != null,
            selected = item.selected
        )
    }

    // Adds one magnitude-dependent step above the tallest stacked bar
    private fun computeAxisMax(entries: List<BarEntry>): Float {
        // With no entries the sum falls back to 1, so the axis then tops out at 11.
        val maxSum = entries.maxByOrNull { it.positiveSum }?.positiveSum ?: 1f
        // Below 100 the step is 10, below 1,000 it is 100, below 1,000,000 it is 1,000, and
        // anything else gets 100,000.
        val step = when {
            maxSum >= 0f && maxSum < 100f -> 10f
            maxSum >= 100f && maxSum < 1_000f -> 100f
            maxSum >= 1_000f && maxSum < 1_000_000f -> 1_000f
            else -> 100_000f
        }
        // The division is floating point, so the result equals maxSum + step with no rounding: 250
        // picks step 100 and gives a maximum of 350.
        return (maxSum / step + 1) * step
    }

    private fun extractLabels(properties: List<AppearanceData>) =
        properties.map { it.label }.toTypedArray()

    /**
     * Gives one solid colour fill per appearance, in the order given.
     */
    private fun createFills(properties: List<AppearanceData>, barWidth: Float, barSpace: Int) =
        properties.map { item ->
            Fill(item.color).also { fill -> fill.setType(Fill.Type.COLOR) }
        }

    private fun mapAppearances(items: List<AnalyticsAppearance>) = items
        .map(::mapAppearance)

    private fun buildBarEntries(
        item: AnalyticsResponse,
        appearances: List<AppearanceData>,
        chartVM: ChartVM
    ): List<BarEntry> {
        // With no series at all the chart gets no entries, even though missing days are otherwise
        // zero-filled.
        if (item.series.isEmpty()) return emptyList()

        val drawPriorities = appearances.associate { it.type to it.drawPriority }
        // Parsing throws DateTimeParseException if the start date is not in yyyy-MM-dd form;
        // startDate then moves forward one day per index.
        var startDate = LocalDate.parse(chartVM.startDate.value, isoDateFormatter)
        // Series are looked up by date string, and if two series share a date the later one wins.
        val series = item.series.associateBy { it.date }

        // Produces exactly period.days() entries with x = 0, 1, 2 and so on, whether or not the
        // response covers each day.
        return (0 until chartVM.period.days()).map { idx ->
            val key = startDate.format(isoDateFormatter)

            val analyticsSeries = if (series.containsKey(key)) {
                // Values are laid out again in appearance order: types not in appearances are
                // dropped, and appearances missing from the day get 0.
                val current = series.getValue(key)
                AnalyticsSeries(
                    date = current.date,
                    values = appearances.map { appearance ->
                        AnalyticsValue(
                            type = appearance.type,
                            value = current.values.find { it.type == appearance.type }?.value ?: 0f
                        )
                    }
                )
            } else {
                // A day missing from the response gets a zero for every appearance, so x positions
                // stay contiguous.
                AnalyticsSeries(
                    date = key,
                    values = appearances.map { appearance ->
                        AnalyticsValue(
                            type = appearance.type,
                            value = 0f
                        )
                    }
                )
            }

            // The date advances only after this index has read its key, so index 0 is the start
            // date itself.
            startDate = startDate.plusDays(1)

            // Sorting by draw priority fixes the stack order within each bar, and a type without a
            // priority sorts as 0.
            val sortedValues = analyticsSeries.values
                .sortedBy { drawPriorities[it.type] ?: 0 }

            // The values are stacked bottom-up in list order, and the entry carries the day's
            // BarData as its payload.
            BarEntry(
                idx.toFloat(),
                sortedValues.map { it.value }.toFloatArray(),
                createDayEntry(
                    date = analyticsSeries.date,
                    // Labels are listed in reverse draw order
                    values = sortedValues
                        .reversed()
                        .map {
                            // For example, 1234567 formats as 1,234,567 when the locale groups
                            // with commas and is shown as "1 234 567"; a type with no appearance
                            // is shown in Color.BLUE.
                            ValueLabel(
                                value = numberFormat.format(it.value)
                                    .replace(',', ' '),
                                color = appearances.find { item -> item.type == it.type }?.color
                                    ?: Color.BLUE
                            )
                        }
                )
            )
        }
    }

    /**
     * The date must be in yyyy-MM-dd form. monthValue 1 to 12 maps to indexes 0 to 11, so a March
     * date gives index 2, and the short form is dd.MM.yy.
     */
    private fun createDayEntry(date: String, values: List<ValueLabel>): BarData {
        val dateTime = LocalDate.parse(date, isoDateFormatter)
        return BarData(
            dateTime,
            monthNames[dateTime.monthValue - 1],
            dateTime.format(shortDateFormatter),
            values
        )
    }
}
