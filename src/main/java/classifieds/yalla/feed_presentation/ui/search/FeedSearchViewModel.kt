package classifieds.yalla.feed_presentation.ui.search

import classifieds.yalla.categories_presentation.delegate.CategorySearchDelegate
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import app.solvifen.toPagingParams
import app.navigation.ScreenNavigator
import feed.items.SearchDelegate

/**
 * Search and category behaviour comes from the two delegates through Kotlin interface delegation,
 * so their members are called here without a qualifier.
 */
class FeedSearchViewModel(
    private val router: ScreenNavigator,
    searchDelegate: SearchDelegate,
    categorySearchDelegate: CategorySearchDelegate
) : BaseViewModel(),
    SearchDelegate by searchDelegate,
    CategorySearchDelegate by categorySearchDelegate {

    /**
     * Back first closes an open search and only leaves the screen when search is already closed.
     */
    fun handleBackPress() {
        if (viewState.value.isSearchEnabled) {
            closeSearch()
        } else {
            router.popToRoot()
        }
    }

    /**
     * setBundle must run before onCreate. Otherwise reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FeedSearchBundle

    fun setBundle(bundle: FeedSearchBundle) {
        this.bundle = bundle
    }

    override fun onAttachView() {
        super.onAttachView()
        bindViewScope(viewScope)
    }

    override fun onCreate() {
        super.onCreate()
        // The bundle's filter is set before initializeSearch, so any search started during it sees
        // that filter.
        setFilter(bundle.filter)
        val currentScope = presenterScope
        val searchScreenKey = bundle.searchScreenKey
        initializeSearch(
            scope = currentScope,
            analyticsScreen = "listing",
            feedTabId = searchScreenKey,
            subscriptionId = bundle.subscriptionId,
            isMainFeed = false,
            fetchCategories = {
                search(
                    scope = presenterScope,
                    screenName = "listing",
                    feedTabId = bundle.searchScreenKey,
                    categoryCounter = categoriesState.value.categoryCounter.items.map {
                        it.toPagingParams()
                    },
                    searchQuery = filterFlow.value.q.orEmpty(),
                    feedName = feedState.value.feedName,
                    addData = filterFlow.value,
                    filterParams = filterFlow.value.toQueryMap(),
                    selectedCategories = filterFlow.value.categoriesTree.orEmpty(),
                    isFilterEmpty = filterFlow.value.hasAnyParameter().not(),
                    isToSuggest = !filterFlow.value.q.isNullOrEmpty(),
                    isOpenSearch = true,
                    onCategoriesLoaded = { categories -> applyCategoriesToFilter(categories) }
                )
            },
            onSettingsChanged = { reloadCategories(presenterScope) }
        )
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    override fun onDetachView() {
        detachScope(presenterScope)
        super.onDetachView()
    }

    // Puts the categories found for the query into the filter and applies it
    private fun applyCategoriesToFilter(categories: List<CategoryIdModel>) {
        refreshWithScope(presenterScope)
        setFilter(filterFlow.value.copy(categoriesTree = categories))
        applyFilters()
    }
}
