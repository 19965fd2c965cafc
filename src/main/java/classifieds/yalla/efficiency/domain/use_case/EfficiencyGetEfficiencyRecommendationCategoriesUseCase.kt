package classifieds.yalla.efficiency.domain.use_case

import app.efficiency.EfficiencyRecommendationCategories

interface EfficiencyGetEfficiencyRecommendationCategoriesUseCase {
    // The recommendation categories of one user's ads.
    suspend fun execute(userId: Long): EfficiencyRecommendationCategories
}
