/*
 * Converts nullable efficiency DTOs into domain models for ad statistics, analytics charts and
 * recommendation steps, replacing every missing field with a fixed default such as an empty
 * string, zero, false, an empty list or a blank header, so callers never see nulls. Nested DTOs go
 * through the other mappers here: a steps page maps each step, each step maps its recommendations
 * and metric sections, and each section maps its metrics. Analytics maps its header, chart
 * segments and daily series, and each series maps its values. The functions hold no state, so they
 * can be called in any order.
 */
package app.efficiency.mapper

import app.efficiency.ActionSection
import app.efficiency.AdOption
import app.efficiency.CampaignInfo
import app.efficiency.ChartSegment
import app.efficiency.DailyValues
import app.efficiency.EfficiencyAdStatistic
import app.efficiency.EfficiencyMetaBundle
import app.efficiency.HeaderInfo
import app.efficiency.LabeledValue
import app.efficiency.Measurement
import app.efficiency.MetricsSection
import app.efficiency.PaginatedResult
import app.efficiency.EfficiencyRecommendationCategories
import app.efficiency.RecommendationStep

import classifieds.yalla.categories.domain.model.toCategory
import classifieds.yalla.efficiency.data.model.EfficiencyAdPPVStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAdStatisticDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticMeasurementsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsAppearanceDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsMetaDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsSeriesDTO
import classifieds.yalla.efficiency.data.model.EfficiencyAnalyticsValueDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationCategoriesDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationStepDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationStepMetricDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationStepMetricsDTO
import classifieds.yalla.efficiency.data.model.EfficiencyRecommendationStepsDTO
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta

/**
 * Every absent numeric field becomes 0, an absent campaign type an empty string and absent
 * products an empty list, so a partly filled response still yields a complete CampaignInfo.
 */
internal fun EfficiencyAdPPVStatisticDTO.toAdPpvStatistic(): CampaignInfo = CampaignInfo(
    campaignType = campaignType ?: "",
    budget = feedImpressions ?: 0L,
    priority = currency ?: 0,
    reach = budget ?: 0L,
    spent = detailViews ?: 0L,
    impressions = callsCount ?: 0L,
    clicks = chatsCount ?: 0L,
    cost = favoritesCounts ?: 0L,
    products = products ?: emptyList(),
    limit = reach ?: 0L,
    duration = minDailyReachPlan ?: 0L,
    audience = maxDailyReachPlan ?: 0L,
    target = startTime ?: 0L
)

/**
 * Counters the server omits read as 0 and omitted texts as empty strings.
 */
internal fun EfficiencyAdStatisticDTO.toAdStatistic(): EfficiencyAdStatistic = EfficiencyAdStatistic(
    views = views ?: 0L,
    calls = calls ?: 0L,
    messages = messages ?: 0L,
    favourites = favourites ?: 0L,
    title = title ?: "",
    subTitle = subTitle ?: "",
)

/**
 * A missing availability or selection flag counts as false, so a partly described option stays
 * inactive and hidden.
 */
internal fun EfficiencyAnalyticMeasurementsDTO.toAnalyticMeasurements(): AdOption = AdOption(
    id = id ?: "",
    title = title ?: "",
    active = available ?: false,
    visible = selected ?: false,
)

internal fun EfficiencyAnalyticsDTO.toAnalytics(): EfficiencyMetaBundle {
    // Without a meta block the header falls back to an empty title and subtitle instead of null.
    val metaData = this.meta?.toAnalyticsMeta() ?: HeaderInfo(title = "", subTitle = "")
    // Segments are ordered by ascending weight, which comes from drawPriority with null as 0.
    // sortedBy is stable, so ties keep the server's order. For example, priorities 2, null, 1 give
    // weights 2, 0, 1 and the order null, 1, 2.
    val appearancesData = this.appearances
        ?.map { it.toAnalyticsAppearance() }
        ?.sortedBy(ChartSegment::weight)
        ?: emptyList()
    // Series keep the order the server sent and are not sorted by date.
    val seriesData = this.series?.map { it.toAnalyticsSeries() } ?: emptyList()

    return EfficiencyMetaBundle(meta = metaData, appearances = appearancesData, series = seriesData)
}

/**
 * weight carries drawPriority, the key toAnalytics sorts segments by. A missing priority becomes 0
 * and sorts before any positive weight.
 */
internal fun EfficiencyAnalyticsAppearanceDTO.toAnalyticsAppearance(): ChartSegment =
    ChartSegment(
        type = type ?: "",
        color = color ?: "",
        weight = drawPriority ?: 0,
        label = label ?: "",
        legend = legend ?: ""
    )

internal fun EfficiencyAnalyticsMetaDTO.toAnalyticsMeta(): HeaderInfo = HeaderInfo(
    title = title ?: "",
    subTitle = subTitle ?: ""
)

/**
 * An absent date becomes an empty string and absent values an empty list, and each value is mapped
 * by toAnalyticsValue.
 */
internal fun EfficiencyAnalyticsSeriesDTO.toAnalyticsSeries(): DailyValues = DailyValues(
    date = date ?: "",
    values = values?.map { it.toAnalyticsValue() } ?: emptyList()
)

/**
 * A missing value becomes 0f, so a gap in a day's data reads as zero.
 */
internal fun EfficiencyAnalyticsValueDTO.toAnalyticsValue(): Measurement = Measurement(
    type = type ?: "",
    value = value ?: 0f
)

/**
 * highlighted is taken from isReady and is false when the server omits it. Absent buttons give an
 * empty list.
 */
internal fun EfficiencyRecommendationDTO.toRecommendation(): ActionSection = ActionSection(
    actionButtons = this.actionButtons ?: emptyList(),
    color = this.color ?: "",
    description = this.description ?: "",
    highlighted = this.isReady ?: false
)

/**
 * Categories go through toCategory one by one, and a missing list gives an empty one rather than
 * null.
 */
internal fun EfficiencyRecommendationCategoriesDTO.toRecommendationCategories():
    EfficiencyRecommendationCategories = EfficiencyRecommendationCategories(
        title = title ?: "",
        categories = categories?.map { it.toCategory() } ?: emptyList(),
    )

/**
 * A missing stepId becomes 0, so several such steps would share id 0. Nested recommendations and
 * metric sections are mapped with toRecommendation and toRecommendationStepMetrics.
 */
internal fun EfficiencyRecommendationStepDTO.toRecommendationStep(): RecommendationStep =
    RecommendationStep(
        id = stepId ?: 0,
        stepNumber = stepNumber ?: "",
        icon = icon ?: "",
        title = title ?: "",
        description = description ?: "",
        recommendationHeader = recommendationHeader ?: "",
        recommendations = recommendations?.map { it.toRecommendation() }
            ?: emptyList(),
        metrics = metrics?.map { it.toRecommendationStepMetrics() } ?: emptyList()
    )

internal fun EfficiencyRecommendationStepMetricDTO.toRecommendationStepMetric(): LabeledValue =
    LabeledValue(
        title = title ?: "",
        value = value ?: "",
        color = color ?: "",
    )

/**
 * Each metric inside the section is mapped by toRecommendationStepMetric, and a section without
 * metrics gets an empty list.
 */
internal fun EfficiencyRecommendationStepMetricsDTO.toRecommendationStepMetrics(): MetricsSection =
    MetricsSection(
        info = info ?: "",
        title = title ?: "",
        metrics = metrics?.map { it.toRecommendationStepMetric() } ?: emptyList()
    )

/**
 * Maps a whole page of steps, passing every item through toRecommendationStep. Absent links fall
 * back to a default PaginationLinks, and absent meta falls back to a PaginationMeta built from
 * four zeros.
 */
internal fun EfficiencyRecommendationStepsDTO.toRecommendationSteps(): PaginatedResult =
    PaginatedResult(
        items = this.items?.map { it.toRecommendationStep() } ?: emptyList(),
        links = this.links ?: PaginationLinks(),
        meta = this.meta ?: PaginationMeta(0, 0, 0, 0)
    )
