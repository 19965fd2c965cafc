/*
 * Picks the direct children of the root category out of a category list by first mapping the list
 * with the injected use case.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.MapCategoriesToMapUseCase

class ProfileGetFeedTopCategoriesUseCaseImpl(private val mapCategoriesToMapUseCase: MapCategoriesToMapUseCase) :
    ProfileThirdListUseCase {

    override suspend fun execute(list: List<Category>): List<Category> {
        // The result is empty when the map has no root entry or that entry has no children.
        return mapCategoriesToMapUseCase
            .mapCategoriesToMap(list)[Category.rootCategory]
            ?.children
            ?: emptyList()
    }
}
