/*
 * Builds the param list for the filter screen by taking the params from another use case and
 * adding a search param and a category param when either is absent. Both additions go in at index
 * 0, so the search param lands first whenever it is created.
 */
package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import app.filter2.FilterParams
import app.filter3.FilterCategoryParam
import app.filter3.FilterSearchParam
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.shared.RandomUtils.generateId as nextId

class FilterGetFilterScreenParamsUseCaseImpl(
    private val filterGetFilterParamsUseCase: FilterGetFilterParamsUseCaseContract,
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase
) : FilterGetFilterProfileUseCase {

    override suspend fun execute(filter: Filter): FilterParams {
        val params = filterGetFilterParamsUseCase.execute(filter)
        val list = params.filters.toMutableList()
        // The screen always starts with a search param followed by a category param
        if (list.none { it is FilterCategoryParam }) {
            // A category param created here is pushed to second place by a later search insert,
            // but it sits ahead of a search param that already existed.
            list.add(0, createCategoryParam(filter))
        }
        if (list.none { it is FilterSearchParam }) {
            list.add(0, createSearchParam(filter))
        }
        // Only the filters list is replaced; the other fields of the fetched params are kept.
        return params.copy(filters = list)
    }

    private suspend fun createCategoryParam(filter: Filter): FilterCategoryParam {
        // Only the first root of categoriesTree is flattened, with translations; a null or empty
        // tree gives an empty list.
        val flatted = filter.categoriesTree?.firstOrNull()?.let {
            getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(it, getTranslation = true)
        } ?: emptyList()
        return FilterCategoryParam(
            nextId(),
            "",
            flatted,
            kind = "categories_tree",
            onFeed = true
        )
    }

    private fun createSearchParam(filter: Filter): FilterSearchParam {
        // The query text falls back to an empty string when filter.q is null.
        return FilterSearchParam(
            nextId(),
            "",
            true,
            filter.q ?: "",
            true,
            false,
            "search_query"
        )
    }
}
