/*
 * One recommendation step: number, icon, texts, a recommendation list and grouped metrics.
 */
package app.analytics.efficiency

import androidx.compose.ui.text.AnnotatedString
import common.model.Identifiable

data class EfficiencyRecommendationStepModel(
    val stepId: Long,
    val stepNumber: String,
    val icon: String,
    val title: String,
    val description: AnnotatedString,
    val recommendationHeader: String,
    val recommendations: List<EfficiencyRecommendationModel>,
    val metrics: List<EfficiencyRecommendationStepMetricsModel>
) : Identifiable {

    /**
     * The id is stepId alone, so content changes keep the same identity.
     */
    override fun id(): Long = stepId

}
