package classifieds.yalla.efficiency.domain.use_case

import classifieds.yalla.features.profile.efficiency.models.RecommendationCategories

interface EfficiencyGetEfficiencyRecommendationCategoriesUseCase {
    // The recommendation categories of one user's ads.
    suspend fun execute(userId: Long): RecommendationCategories
}
