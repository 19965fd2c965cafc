/*
 * Fetches search suggestions of a given type, drops those whose category is inactive, and maps the
 * rest to domain objects.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.features.category.domain.use_cases.IsCategoriesIdsActiveUseCase
import classifieds.yalla.feed.data.repository.FeedRepository
import classifieds.yalla.feed.domain.mapper.asSearchSuggestionDomain
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import util.longbox.FeedSearchSuggestion

class FeedGetSearchSuggestionsUseCaseImpl(
    private val repository: FeedRepository,
    private val filterMapFilterUseCase: FilterSaveFilterDtoUseCase,
    private val isCategoryAvailableUseCase: IsCategoriesIdsActiveUseCase
) : SearchSuggestionLookupUseCase {
    override suspend fun invoke(
        type: String
    ): List<FeedSearchSuggestion> {
        val response = repository.getSuggestions(type)

        // Suggestions without a category fall back to the root category
        val categoriesId = response.map {
            it.filter?.categoryId ?: Category.rootCategory.id
        }
        // Expects one flag per id, in the same order as response, because the step below looks
        // flags up by position.
        val categoriesActive = isCategoryAvailableUseCase.areCategoriesActive(categoriesId)

        // For example, category ids [5, root, 7] with flags [true, false, true] keep the first and
        // third suggestions, and only the kept ones go through filter mapping.
        return response.filterIndexed { index, _ ->
            categoriesActive[index]
        }.map {
            it.asSearchSuggestionDomain(filterMapFilterUseCase)
        }
    }
}
