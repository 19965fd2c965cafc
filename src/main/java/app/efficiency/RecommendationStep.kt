package app.efficiency

/**
 * Domain model for a recommendation step.
 *
 * @property id Step identifier
 * @property stepNumber Step number for display
 * @property icon Icon for the step
 * @property title Step title
 * @property description Step description
 * @property recommendationHeader Header for the recommendations section
 * @property recommendations List of recommendations
 * @property metrics List of metrics of the step
 */
class RecommendationStep(
    val id: Long,
    val stepNumber: String,
    val icon: String,
    val title: String,
    val description: String,
    val recommendationHeader: String,
    val recommendations: List<ActionSection>,
    val metrics: List<MetricsSection>
)
