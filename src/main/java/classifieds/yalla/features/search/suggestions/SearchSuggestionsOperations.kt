/*
 * Keeps the search screen's history and fetches live search suggestions. Saving a search from a
 * filter or a feed item builds a SearchSuggestionHistoryVM whose description is built from the
 * category branch, price range, location and general params, and stores it in
 * SearchSuggestionsStorage. Reading history joins stored recent searches with saved subscriptions
 * from SearchesOperations, and each non-empty section gets a header. Suggestions come from the API
 * and are mapped to FeedItems. Most storage and network calls run on the io dispatcher through
 * withContext.
 */
package classifieds.yalla.features.search.suggestions

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.CategoryModelMapper
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.filter.mapper.FilterMapper
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.search.suggestions.models.SearchHeaderVM
import classifieds.yalla.features.search.suggestions.models.SearchSuggestionHistoryVM
import classifieds.yalla.features.subscriptions.searches.SearchesOperations
import classifieds.yalla.features.subscriptions.searches.model.SearchSubscriptionVM
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.shared.utils.StringUtils
import classifieds.yalla.translations.data.local.ResStorage
import dispatchers.CoroutineDispatchers
import classifieds.yalla.features.feed.FeedItem
import searchitems.HistoryItem
import com.lalafo.R.string as StringIds
import categoryids.CategoryIdMapper
import search.SearchSaver
import kotlinx.coroutines.withContext

class SearchSuggestionsOperations(
  private val apiManager: APIManagerType,
  private val mapper: SearchSuggestionMapper,
  private val filterMapper: FilterMapper,
  private val searchSuggestionsStorage: SearchSuggestionsStorage,
  private val searchesOperations: SearchesOperations,
  private val userStorage: UserStorage,
  private val resStorage: ResStorage,
  private val coroutineDispatchers: CoroutineDispatchers,
  private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase
) : SearchSaver {

  /**
   * An empty list is returned untouched, so a section with no items gets no header; otherwise the
   * items are copied into a new ArrayList with a SearchHeaderVM at index 0, and the caller's list
   * is left unchanged.
   */
  private fun prependHeader(
    list: List<Any>,
    header: String,
    action: SearchHeaderVM.SearchHeaderAction? = null
  ) =
    if (list.isEmpty()) list else ArrayList(list).apply { add(0, SearchHeaderVM(header, action)) }

  private fun buildDescription(filter: FilterModel, categories: List<CategoryModel>): String {
    // Uses the list's toString, so [Cars, Sedan] becomes "[Cars > Sedan]" and then "Cars > Sedan"
    // once the brackets are stripped; an empty list gives an empty string.
    val categoriesTitle = categories.map { it.name }.toString().replace(",", " >").replace("[", "").replace("]", "")
    val priceFrom = filter.priceFrom?.toString().orEmpty()
    val priceTo = filter.priceTo?.toString().orEmpty()
    val currency = filter.currency.orEmpty()
    // Shown when either bound is set; with only priceFrom 100 and currency USD it reads ", 100 -
    // USD", because the missing bound leaves an empty slot.
    val priceText = if (StringUtils.isNotEmpty(priceFrom) || StringUtils.isNotEmpty(priceTo)) ", $priceFrom - $priceTo $currency" else ""
    val location = if (StringUtils.isNotEmpty(filter.locationName)) ", ${filter.locationName}" else ""
    // The params list's toString is kept with its own comma separators and only the brackets are
    // removed.
    val paramsText = if (filter.generalParams.isNotEmpty())
      ", " + filter.generalParams.toString().replace("[", "").replace("]", "")
    else
      ""
    // When the location is the first part of the description, its leading separator is dropped
    return categoriesTitle + priceText + (if (categoriesTitle.isEmpty() && priceText.isEmpty() && StringUtils.isNotEmpty(location)) location.removePrefix(", ") else location) + paramsText
  }

  /**
   * Saves nothing when q is null or empty. The entry id is suggestionId when present, otherwise
   * the query, while the title is always the query.
   */
  override suspend fun saveSearch(filter: FilterModel) {
    withContext(coroutineDispatchers.io) {
      filter.q?.takeIf { it.isNotEmpty() }?.let { query ->
        val categoryFilters = getFlattenBranchOfCategoriesUseCase.execute(CategoryIdMapper.map(filter.categoryId), false)
        val categoriesList = CategoryModelMapper.toCategoryModels(categoryFilters)
        val title = filter.suggestionId ?: query
        searchSuggestionsStorage.addHistoryItem(
          SearchSuggestionHistoryVM(
            id = title,
            title = query,
            filter = filter,
            description = buildDescription(filter, categoriesList)
          )
        )
      }
    }
  }

  suspend fun clearHistory() {
    searchSuggestionsStorage.clearHistory()
  }

  suspend fun deleteSearch(item: String) {
    searchSuggestionsStorage.saveSearch(item)
  }

  /**
   * Recent searches come first, with a Clear header action. Saved searches follow only for a
   * logged-in user. A section with no items adds nothing, header included.
   */
  suspend fun getSearchHistory(): List<Any> =
    withContext(coroutineDispatchers.io) {
      ArrayList<Any>().apply {
        addAll(prependHeader(searchSuggestionsStorage.getSearchHistory(), resStorage.getString(StringIds.search__recent_searches), SearchHeaderVM.SearchHeaderAction.Clear))
        if (userStorage.isLoggedIn()) {
          addAll(prependHeader(searchesOperations.getSubscriptions(false), resStorage.getString(StringIds.search__saved_searches)))
        }
      }
    }

  suspend fun getSuggestions(query: String): List<FeedItem> =
    withContext(coroutineDispatchers.io) {
      try {
        val result = apiManager.getSearchSuggestion(query)
        // When the API returns nothing for a non-empty query, the raw query itself becomes the
        // only suggestion; an empty query with no results gives an empty list.
        if (result.isEmpty() && StringUtils.isNotEmpty(query)) {
          listOf(FeedItem(query, FilterModel(q = query), true))
        } else {
          // Each suggestion's filter entity is converted to a FilterModel before the suggestion
          // mapper builds the FeedItem.
          result.map {
            mapper.map(
              it, filterMapper.mapFilterEntityToUiModel2(it.filter, true)
            )
          }
        }
      } catch (t: Throwable) {
        // Any failure from the API call or the mapping ends up as an empty suggestion list.
        emptyList()
      }
    }

  /**
   * Builds the same kind of history entry as saveSearch, but from a FeedItem's query and filter;
   * an empty query stores nothing.
   */
  suspend fun saveSearchItem(item: FeedItem) {
    withContext(coroutineDispatchers.io) {
      if (StringUtils.isNotEmpty(item.query)) {
        val categoryFilters = getFlattenBranchOfCategoriesUseCase.execute(CategoryIdMapper.map(item.filter.categoryId), false)
        val categoriesList = CategoryModelMapper.toCategoryModels(categoryFilters)
        val title = item.filter.suggestionId ?: item.query
        searchSuggestionsStorage.addHistoryItem(
          SearchSuggestionHistoryVM(
            id = title,
            title = item.query,
            filter = item.filter,
            description = buildDescription(item.filter, categoriesList)
          )
        )
      }
    }
  }

  /**
   * The HistoryItem's id, title, filter and description are copied as they are, so no description
   * is rebuilt here.
   */
  suspend fun saveHistoryItem(item: HistoryItem) {
    saveHistory(SearchSuggestionHistoryVM(item.id, item.title, item.filter, item.description))
  }

  suspend fun saveHistory(model: SearchSuggestionHistoryVM) {
    withContext(coroutineDispatchers.io) { searchSuggestionsStorage.addHistoryItem(model) }
  }

  /**
   * Delegates to SearchesOperations with no dispatcher switch, since this is not a suspend
   * function.
   */
  fun updateSubscription(old: SearchSubscriptionVM, new: SearchSubscriptionVM) {
    searchesOperations.replaceSubscription(old, new)
  }
}
