package efficiency

/**
 * Analytics of the efficiency screens (recommendations and metrics info).
 */
interface EfficiencyAnalyticsListener {
    fun trackShowDescriptionTextTap()

    fun trackAboutMetricsTap()

    fun trackShowRecommendationTap()

    fun trackRecommendationButtonAction(recommendedId: Long, appActionType: String?, flowId: Int?)

    fun trackRecommendationCardView(recommendedId: Long)
}
