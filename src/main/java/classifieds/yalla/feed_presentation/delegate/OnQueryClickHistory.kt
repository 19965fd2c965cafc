/*
 * Opens search with the current filter, its query swapped for the given text.
 */
package classifieds.yalla.feed_presentation.delegate

internal suspend fun FeedSearchDelegateImpl.onQueryClickHistory(query: String) {
    router.openSearch(
        filter = filterState.value.copy(query = query),
        categoriesTree = filterState.value.categoriesTree ?: emptyList(),
        pageIndex
    )
}
