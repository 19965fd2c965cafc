/*
 * Publishes each received suggestion list to the delegate's suggestions state, replacing the
 * previous value entirely.
 */
package classifieds.yalla.feed_presentation.delegate.impl

class UpdateSuggestionsSuspendBlock(
    private val delegate: FeedSearchFeedDelegateImpl
) : suspend (List<CategoryParam<*>>) -> Unit {
    override suspend fun invoke(suggestions: List<CategoryParam<*>>) {
        delegate.suggestionsState.value = suggestions
    }
}
