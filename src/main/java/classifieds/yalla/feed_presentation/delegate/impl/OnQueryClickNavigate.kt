/*
 * Opens the search screen on top of the current one, using the current filter with the tapped
 * query and the current page.
 */
package classifieds.yalla.feed_presentation.delegate.impl

internal fun FeedSearchFeedDelegateImpl.onQueryClickNavigate(query: String) {
    multiModuleRouter.goToSearchScreen(
        model = filterState.value.copy(query = query),
        categories = filterState.value.categoriesTree ?: emptyList(),
        currentPage = currentPage,
        replaceCurrent = false
    )
}
