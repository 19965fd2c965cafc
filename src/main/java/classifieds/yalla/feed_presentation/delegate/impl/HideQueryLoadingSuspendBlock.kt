/*
 * Clears the loading flag on the delegate's query state once suggestions arrive; the suggestions
 * themselves are ignored.
 */
package classifieds.yalla.feed_presentation.delegate.impl

class HideQueryLoadingSuspendBlock(
    private val delegate: FeedSearchFeedDelegateImpl
) : suspend (List<CategoryParam<*>>) -> Unit {
    override suspend fun invoke(suggestions: List<CategoryParam<*>>) {
        delegate.queryState.value = delegate.queryState.value.copy(isLoading = false)
    }
}
