/*
 * Drives a feed search screen by joining a search delegate and a category search delegate through
 * Kotlin interface delegation, so members such as searchState, filterFlow and initFeed come from
 * those delegates. The filter params row is reached by casting the search delegate, and its state
 * and clicks are passed through. setBundle must run before onCreate, which applies the bundle
 * filter and starts the feed. Attaching the view starts observing feed state, detaching calls
 * close, and destroy releases resources.
 */
package classifieds.yalla.feed_presentation.ui.search

import classifieds.yalla.categories_presentation.delegate.CategorySearchDelegate
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import app.feedsearchmappers.toPagingParams
import app.navigation.ScreenNavigator
import feed.items.SearchDelegate
import feed.items.FeedFilterParamsDelegate
import feed.search.model.FeedParamsState
import app.filter3.FilterParam
import app.filter2.FilterCategoryCount
import kotlinx.coroutines.flow.StateFlow

class FeedSearchViewModel(
    private val router: ScreenNavigator,
    searchDelegate: SearchDelegate,
    categorySearchDelegate: CategorySearchDelegate
) : BaseViewModel(),
    SearchDelegate by searchDelegate,
    CategorySearchDelegate by categorySearchDelegate {

    // The bound search delegate also runs the filter params row; its getState() clashes with the
    // category delegate's, so the row is reached through this reference.
    private val filterParamsDelegate = searchDelegate as FeedFilterParamsDelegate

    /**
     * A getter, so each access reads the delegate's current state flow rather than a copy kept
     * here.
     */
    val filterParamsState: StateFlow<FeedParamsState> get() = filterParamsDelegate.getState()

    fun onFilterParamClicked(param: FilterParam) = filterParamsDelegate.onParamClick(param)

    fun onClearFilterParam(param: FilterParam) = filterParamsDelegate.onParamChanged(param)

    fun onFilterParamsShown() = filterParamsDelegate.onSourceClick()

    fun handleBackPress() {
        // With search enabled, back only closes the search; otherwise the navigator pops back to
        // its root screen.
        if (searchState.value.isSearchEnabled) {
            closeSearch()
        } else {
            router.popToRoot()
        }
    }

    /**
     * Set only through setBundle; if onCreate reads it before that call, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FeedSearchBundle

    fun setBundle(bundle: FeedSearchBundle) {
        this.bundle = bundle
    }

    override fun onAttachView() {
        super.onAttachView()
        observeFeedState(viewScope)
    }

    override fun onCreate() {
        super.onCreate()
        // Applied before initFeed, so filterFlow already holds the bundle filter when the feed
        // starts and when fetchCategories reads it.
        applyFilter(bundle.filter)
        val currentScope = presenterScope
        val searchScreenKey = bundle.searchScreenKey
        // The fetchCategories lambda reads filterFlow and filterParamsState when it runs, not at
        // onCreate; for example, with q null the search query is empty and isToSuggest is false.
        initFeed(
            scope = currentScope,
            analyticsScreen = "listing",
            position = searchScreenKey,
            searchSubscriptionId = bundle.subscriptionId,
            isHomeFeed = false,
            fetchCategories = {
                search(
                    scope = presenterScope,
                    screenName = "listing",
                    feedTabId = bundle.searchScreenKey,
                    categoryCounter = filterParamsState.value.categoryCounter.categoryCount.map {
                        (it as FilterCategoryCount).toPagingParams()
                    },
                    searchQuery = filterFlow.value.q.orEmpty(),
                    feedName = filterParamsState.value.categoryCounter.feedName,
                    addData = filterFlow.value,
                    filterParams = filterFlow.value.toQueryMap(),
                    selectedCategories = filterFlow.value.categoriesTree.orEmpty(),
                    isFilterEmpty = filterFlow.value.hasAnyParameter().not(),
                    isToSuggest = !filterFlow.value.q.isNullOrEmpty(),
                    isOpenSearch = true,
                    onCategoriesLoaded = { categories -> applyCategoriesToFilter(categories) }
                )
            },
            onSettingsChanged = { onEvent(presenterScope) }
        )
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    override fun onDetachView() {
        close()
        super.onDetachView()
    }

    // Puts the categories found for the query into the filter and applies it
    private fun applyCategoriesToFilter(categories: List<CategoryIdModel>) {
        setPagingData(presenterScope)
        // copy keeps the query and the other filter values and replaces only categoriesTree.
        applyFilter(filterFlow.value.copy(categoriesTree = categories))
        incrementReloadCount()
    }
}
