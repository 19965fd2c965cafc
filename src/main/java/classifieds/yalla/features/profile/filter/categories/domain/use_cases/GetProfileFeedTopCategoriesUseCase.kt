/*
 * Returns the child categories of the profile category, found by its Category.EXTERNAL_ID_PROFILE
 * key in the map built by the injected mapping use case.
 */
package classifieds.yalla.features.profile.filter.categories.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.features.category.domain.use_cases.MapCategoriesToMapUseCase

class GetProfileFeedTopCategoriesUseCase(
    private val mapCategoriesToMapUseCase: MapCategoriesToMapUseCase,
) {
    suspend operator fun invoke(categories: List<Category>): List<Category> {
        // If the lookup or its children yield null, the result is an empty list.
        return mapCategoriesToMapUseCase(categories)[Category.EXTERNAL_ID_PROFILE]?.children
            ?: emptyList()
    }
}
