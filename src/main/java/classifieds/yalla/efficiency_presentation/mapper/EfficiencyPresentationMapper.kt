/*
 * Turns efficiency domain models into presentation models for the statistics screen: a chart
 * period label, per-day chart entries, filter and metric options, legend items, a campaign row, ad
 * totals and recommendation steps. LocalizedResources supplies localized strings and the primary
 * text colour. That colour is the fallback wherever a server colour string is empty.
 * toChartPeriodTriple returns its start date in the same yyyy-MM-dd form that toChartEntries
 * parses, and toChartEntries fills a fixed number of days whether or not the series has data for
 * them. Every mapper is a pure conversion with no shared state.
 */
package classifieds.yalla.efficiency_presentation.mapper

import app.efficiency.AdOption
import app.efficiency.CampaignInfo
import app.efficiency.ChartSegment
import app.efficiency.DailyValues
import app.efficiency.EfficiencyAdStatistic
import app.efficiency.EfficiencyMetaBundle
import app.efficiency.Measurement
import app.efficiency.PaginatedResult
import app.efficiency.EfficiencyRecommendationCategories
import app.analytics.efficiency.EfficiencyAdStatisticModel
import app.analytics.efficiency.EfficiencyAnalyticMeasurementsModel
import app.analytics.efficiency.EfficiencyAnalyticsAppearanceModel
import app.analytics.efficiency.EfficiencyBarEntityExtraModel
import app.analytics.efficiency.EfficiencyCampaignModel
import app.analytics.efficiency.EfficiencyChartEntry
import app.analytics.efficiency.EfficiencyMetricCategoryModel
import app.analytics.efficiency.EfficiencyPopupDataModel
import app.analytics.efficiency.EfficiencyRecommendationCategoriesModel
import app.analytics.efficiency.EfficiencyRecommendationModel
import app.analytics.efficiency.EfficiencyRecommendationStepMetricsModel
import app.analytics.efficiency.EfficiencyRecommendationStepModel
import app.analytics.efficiency.EfficiencyStepMetricModel
import app.resources2.ColorIds
import app.resources4.StringResources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.graphics.toColorInt
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.efficiency_presentation.model.EfficiencyChartPeriodModel
import classifieds.yalla.efficiency_presentation.model.EfficiencyStatisticMetricModel
import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileItemsConsumer
import classifieds.yalla.shared.data.storage.LocalizedResources
import java.text.DecimalFormat
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import text.html.htmlString
import classifieds.yalla.shared.toAnnotatedString

internal fun EfficiencyChartPeriodModel.toChartPeriodTriple(
    endDate: LocalDate,
    resStorage: LocalizedResources
) =
    run {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        val formatter1 = DateTimeFormatter.ofPattern("dd.MM.yy", Locale.getDefault())
        // The range counts both ends, so days() of 7 with an end on the 10th starts on the 4th,
        // giving exactly seven days.
        val startDate = endDate.minusDays(days() - 1L)
        val spannable = SpannableStringBuilder().apply {
            // Only the template text before the "{date}" placeholder is kept. If the placeholder
            // is absent, substringBefore returns the whole string.
            append(resStorage.getString(StringResources.ppv_ad_stat_period).substringBefore("{date}"))

            val color = resStorage.getDimension(ColorIds.primary_text)
            val foregroundColorSpan = ForegroundColorSpan(color)

            // The date range is shown in the primary text colour
            val start = length
            append("${startDate.format(formatter1)} - ${endDate.format(formatter1)}")
            // The span runs from the length recorded before the append to the length after it, so
            // the prefix stays uncoloured and only the inserted range gets the colour.
            setSpan(
                foregroundColorSpan,
                start,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The first two values are API dates (yyyy-MM-dd); the third is the dd.MM.yy display label
        // converted to an annotated string.
        Triple(startDate.format(formatter), endDate.format(formatter), SpannedString(spannable).toAnnotatedString())
    }

internal fun EfficiencyMetaBundle.toChartEntries(
    startDate: String,
    countColumns: Int,
    monthNames: List<String>
): List<EfficiencyChartEntry> {
    val apiDateFormat = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
    // Groups digits by thousands. Where the default locale's grouping separator is a comma, the
    // later replace turns 1234567 into "1 234 567".
    val sf = DecimalFormat("#,###,###")
    val df = org.threeten.bp.format.DateTimeFormatter.ofPattern("dd.MM.yy", Locale.getDefault())

    // An empty series yields no entries at all, even when countColumns is positive.
    if (series.isEmpty()) {
        return emptyList()
    }

    // Maps each type to its weight for sorting; if a type repeats, the last weight wins.
    val metaIndexMap = appearances.associate { it.type to it.weight }
    var currentDate = org.threeten.bp.LocalDate.parse(startDate, apiDateFormat)
    // Days are looked up by their date string; if two days share a date, the later one wins.
    val seriesMap = series.associateBy { it.date }

    // Produces exactly countColumns consecutive days, with position running from 0 upward.
    // currentDate is advanced inside the lambda, so this relies on List calling it in index order.
    return List(countColumns) {
        val currentDateString = currentDate.format(apiDateFormat)
        // Every appearance type gets a value for the day, missing ones count as zero
        val daily = if (seriesMap.containsKey(currentDateString)) {
            val day = seriesMap.getValue(currentDateString)
            DailyValues(
                date = day.date,
                values = appearances.map { meta ->
                    val value = day.values.find { it.type == meta.type }?.value ?: 0f
                    Measurement(type = meta.type, value = value)
                }
            )
        } else {
            DailyValues(
                date = currentDateString,
                values = appearances.map { Measurement(type = it.type, value = 0f) })
        }
        currentDate = currentDate.plusDays(1)
        // Sorts ascending by weight, and types without a weight count as 0. For example, weights 2
        // and 1 put the weight-1 value first.
        val sorted = daily.values.sortedWith { a, b ->
            (metaIndexMap[a.type] ?: 0).compareTo(metaIndexMap[b.type] ?: 0)
        }
        val date = org.threeten.bp.LocalDate.parse(daily.date, apiDateFormat)
        // monthValue runs from 1 to 12, so monthNames needs at least twelve entries or this index
        // fails.
        val monthName = monthNames[date.monthValue - 1]

        EfficiencyChartEntry(
            position = it,
            valuesByKey = sorted.associate { measurement -> measurement.type to measurement.value },
            extra = EfficiencyBarEntityExtraModel(
                localDate = date,
                monthName = monthName,
                dateString = df.format(date),
                dateTruncated = "${date.dayOfMonth} ${monthName}",
                values = sorted.reversed().map { measurement ->
                    val value = sf.format(measurement.value).replace(',', ' ')
                    EfficiencyPopupDataModel(
                        value = value,
                        color = appearances.find { it.type == measurement.type }?.color?.toColorInt()
                            ?: Color.BLUE
                    )
                }
            )
        )
    }
}

internal fun AdOption.toFilterModel(): EfficiencyAnalyticMeasurementsModel {
    // active becomes availability and visible becomes the initial selection.
    return EfficiencyAnalyticMeasurementsModel(
        id = id,
        title = title,
        available = active,
        isSelected = visible
    )
}

internal fun AdOption.toStatisticMetricModel(): EfficiencyStatisticMetricModel {
    // Same mapping as the filter model, with isDepends always false.
    return EfficiencyStatisticMetricModel(
        id = id,
        title = title,
        available = active,
        isSelected = visible,
        isDepends = false
    )
}

internal fun CampaignInfo.toTransactionModel(currency: String): EfficiencyCampaignModel {
    // target is epoch seconds, read in the default time zone of the Calendar instance.
    val calendar = Calendar.getInstance()
    calendar.time = Date.from(Instant.ofEpochSecond(target))
    val day = calendar[Calendar.DAY_OF_MONTH].toString()
    val day2 = if (day.length == 1) "0$day" else day
    // Calendar months start at 0, hence the +1. Each part is zero-padded to two digits, so the
    // fifth of January at 9:07 gives "05.01.<year> 09:07".
    val month = (calendar[Calendar.MONTH] + 1).toString()
    val month2 = if (month.length == 1) "0$month" else month
    val hour = calendar[Calendar.HOUR_OF_DAY].toString()
    val hour2 = if (hour.length == 1) "0$hour" else hour
    val minute = calendar[Calendar.MINUTE].toString()
    val minute2 = if (minute.length == 1) "0$minute" else minute
    val date = "$day2.$month2.${calendar[Calendar.YEAR]}"
    val time = "$hour2:$minute2"

    return EfficiencyCampaignModel(
        campaignType = campaignType,
        campaignId = budget,
        currency = currency,
        duration = reach,
        impressions = spent,
        clicks = impressions,
        calls = clicks,
        messages = cost,
        products = products,
        priority = limit,
        quantity = duration,
        limit = audience,
        startTime = "${date} ${time}"
    )
}

internal fun EfficiencyAdStatistic.toAmountModel(): EfficiencyAdStatisticModel {
    // isLoading is always false here, since the model is built from a finished statistic.
    return EfficiencyAdStatisticModel(
        views = views,
        calls = calls,
        messages = messages,
        favourites = favourites,
        title = title,
        subTitle = subTitle,
        isLoading = false
    )
}

internal fun ChartSegment.toLegendModel(): EfficiencyAnalyticsAppearanceModel {
    // The colour string is parsed to an int, and weight becomes the draw priority.
    return EfficiencyAnalyticsAppearanceModel(
        type = type,
        color = color.toColorInt(),
        drawPriority = weight,
        label = label,
        legend = legend
    )
}

internal fun EfficiencyRecommendationCategories.toCategoriesModel(): EfficiencyRecommendationCategoriesModel {
    // Only the first category starts selected; an empty list leaves nothing selected.
    return EfficiencyRecommendationCategoriesModel(
        title = title,
        categories = categories.mapIndexed { index, category ->
            EfficiencyMetricCategoryModel(
                category = category.toPresentationCategory(),
                isSelected = index == 0
            )
        }
    )
}

internal suspend fun PaginatedResult.toPresentation(
    resStorage: LocalizedResources,
    itemsConsumer: ProfileItemsConsumer,
) = run {
    // Each step keeps its order. Descriptions, metric titles and info are converted from HTML, and
    // action buttons go through itemsConsumer.
    items.map { recommendationStep ->
        EfficiencyRecommendationStepModel(
            stepId = recommendationStep.id,
            stepNumber = recommendationStep.stepNumber,
            icon = recommendationStep.icon,
            title = recommendationStep.title,
            description = recommendationStep.description.htmlString(),
            recommendationHeader = recommendationStep.recommendationHeader,
            recommendations = recommendationStep.recommendations.map { recommendation ->
                EfficiencyRecommendationModel(
                    actionButtons = itemsConsumer.consume(recommendation.actionButtons) as List<ButtonVM>,
                    color = recommendation.color.takeIf(String::isNotEmpty)?.toColorInt()
                        ?: resStorage.getDimension(ColorIds.primary_text),
                    description = recommendation.description.htmlString(),
                    isReady = recommendation.highlighted
                )
            },
            metrics = recommendationStep.metrics.map { metrics ->
                EfficiencyRecommendationStepMetricsModel(
                    title = metrics.title.htmlString(),
                    info = metrics.info.htmlString(),
                    metrics = metrics.metrics.map { metric ->
                        EfficiencyStepMetricModel(
                            title = metric.title,
                            value = metric.value,
                            color = metric.color.takeIf(String::isNotEmpty)?.toColorInt()
                                ?: resStorage.getDimension(ColorIds.primary_text)
                        )
                    }
                )
            }
        )
    }
}
