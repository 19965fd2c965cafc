/*
 * One recommendation: action buttons, an Int color, an optional styled description and a readiness
 * flag.
 */
package app.analytics.efficiency

import androidx.compose.ui.text.AnnotatedString
import classifieds.yalla.deeplink.data.model.ButtonVM

data class EfficiencyRecommendationModel(
    val actionButtons: List<ButtonVM>,
    val color: Int,
    val description: AnnotatedString?,
    val isReady: Boolean
)
