/*
 * Sets the loading flag on the delegate's query state for each incoming search state, whose
 * contents are ignored.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import feed.search.model.FeedSearchState

class ShowQueryLoadingSuspendBlock(
    private val delegate: FeedSearchFeedDelegateImpl
) : suspend (FeedSearchState) -> Unit {
    override suspend fun invoke(state: FeedSearchState) {
        delegate.queryState.value = delegate.queryState.value.copy(isLoading = true)
    }
}
