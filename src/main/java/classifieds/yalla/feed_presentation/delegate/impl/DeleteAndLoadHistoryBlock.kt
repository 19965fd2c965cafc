package classifieds.yalla.feed_presentation.delegate.impl

import classifieds.yalla.feed_presentation.model.FeedSearchSuggestionHistoryIdExtra
import kotlinx.coroutines.CoroutineScope

class DeleteAndLoadHistoryBlock(
    private val delegate: FeedSearchFeedDelegateImpl,
    private val extra: FeedSearchSuggestionHistoryIdExtra,
    private val scope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {
    /**
     * Deletion is awaited before the reload starts; if it throws, the reload does not run.
     */
    override suspend fun invoke(blockScope: CoroutineScope) {
        delegate.deleteHistoryUseCase.invoke(extra.id)
        // History is reloaded in the captured scope, not in the scope running this block.
        delegate.loadHistory(scope)
    }
}
