/*
 * Turns a search filter into a search history entry and saves it. execute runs on the IO
 * dispatcher, resolves the selected category branch and builds a one-line description through
 * buildSuggestionText. That text draws on formatFilterItem for each parameter and formatRange for
 * from/to values, and only the range formatting reads localized words from the resource storage.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore
import classifieds.yalla.filter.domain.use_case.FilterGetFilterUseCase
import classifieds.yalla.translations.data.local.ResourceStorage
import app.filter2.Filter
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterInputParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam
import app.filter.validation.FilledValueChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.resources4.StringResources
import util.longbox.FeedSearchSuggestionHistory

internal class FeedSaveSearchSuggestionUseCaseImpl(
    private val dataStore: SearchHistoryProtoDataStore,
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val stringResStorage: ResourceStorage
) : FilterGetFilterUseCase {

    override suspend fun execute(filter: Filter) = withContext(Dispatchers.IO) {
        val query = filter.q

        // No entry is saved for a null or empty query, so a filter without search text leaves the
        // history unchanged.
        if (query.isNullOrEmpty()) return@withContext

        // The deepest selected category is the tree's last element; with no tree or an empty one,
        // the root category is used.
        val categoryId = filter.categoriesTree?.lastOrNull() ?: Category.rootCategory
        val categories = getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(categoryId, false)

        // The suggestion id becomes the entry id when present; otherwise the query text serves as
        // the id.
        val historyItem = FeedSearchSuggestionHistory(
            id         = filter.suggestionId ?: query,
            title      = query,
            filter     = filter,
            description = buildSuggestionText(filter, categories)
        )
        dataStore.saveSearch(historyItem)
    }

    private fun buildSuggestionText(filter: Filter, categories: List<Category>): String {
        // The list's toString gives e.g. "[Cars, Sedans]"; commas become " >" and brackets are
        // dropped, giving "Cars > Sedans", while an empty list gives "".
        val categoryRaw = categories
            .map { it.name }
            .toString()
            .replace(",", " >")
            .replace("[", "")
            .replace("]", "")

        val priceFromStr = filter.priceFrom?.toString() ?: ""
        val priceToStr   = filter.priceTo?.toString() ?: ""
        val currencyStr  = filter.currency ?: ""
        // Price shows if either bound is set; priceFrom 100 with currency USD and no priceTo
        // yields ", 100 -  USD".
        val priceRaw     = if (priceFromStr.isNotEmpty() || priceToStr.isNotEmpty())
            ", $priceFromStr - $priceToStr $currencyStr" else ""
        val locationRaw  = if (!filter.locationName.isNullOrEmpty()) ", ${filter.locationName}" else ""
        val paramsRaw    = if (filter.generalParams.isNotEmpty()) {
            ", " + filter.generalParams
                .filterIsInstance<FilterParam>()
                .filter { FilledValueChecker.isFilled(it) }
                .joinToString { formatFilterItem(it) }
        } else ""

        // Only when both category and price text are empty is the location's leading separator
        // stripped; params keep theirs and may start the string with ", ".
        return categoryRaw + priceRaw +
            (if (categoryRaw.isEmpty() && priceRaw.isEmpty() && locationRaw.isNotEmpty())
                locationRaw.removePrefix(", ") else locationRaw) +
            paramsRaw
    }

    private fun formatFilterItem(item: FilterParam): String {
        // Each type renders as "name: value"; an unset selection leaves nothing after the colon,
        // and other types give an empty string.
        return when (item) {
            is FilterDropdownFromToParam -> "${item.name}: ${formatRange(item.valueFrom?.value ?: "", item.valueTo?.value ?: "")}"
            is FilterDropdownMultiChoiceParam -> "${item.name}: ${item.selectedValues?.joinToString { it.name } ?: ""}"
            is FilterDropdownSingleChoiceParam -> "${item.name}: ${item.selectedValue?.value ?: ""}"
            is FilterFromToInputParam -> "${item.name}: ${formatRange(item.queryFrom, item.queryTo)}"
            is FilterInputParam -> "${item.name}: ${item.query}"
            is FilterMultiChoiceParam -> "${item.name}: ${item.selectedValues?.joinToString { it.name } ?: ""}"
            is FilterSingleChoiceParam -> "${item.name}: ${item.selectedValue?.value ?: ""}"
            is FilterSortByParam -> "${item.name}: ${item.selectedValue?.value ?: ""}"
            else -> {""}
        }
    }


    // values can be null
    private fun formatRange(from: String?, to: String?): String {
        // Both bounds give "from - to"; a single bound is prefixed by the lowercased localized
        // from or to word; neither gives "".
        return buildString {
            if (from.isNullOrEmpty() && to.isNullOrEmpty()) {
                // nothing to append
            } else if (!from.isNullOrEmpty() && to.isNullOrEmpty()) {
                val fromStr = stringResStorage.getString(StringResources.filter_v2_from).lowercase()
                append("$fromStr $from")
            } else if (!from.isNullOrEmpty()) { // both values are set
                append("$from - $to")
            } else {
                val toStr = stringResStorage.getString(StringResources.filter_v2_to).lowercase()
                append("$toStr $to")
            }
        }
    }
}
