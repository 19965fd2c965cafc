/*
 * Removes one search-history entry by the extra's id, then reloads history.
 */
package classifieds.yalla.feed_presentation.delegate

import classifieds.yalla.feed_presentation.model.FeedSearchSuggestionHistoryIdExtra

import kotlinx.coroutines.CoroutineScope

class OnCreateSearchDelegateDeleteHistory(
    private val impl: FeedSearchDelegateImpl,
    private val extra: FeedSearchSuggestionHistoryIdExtra,
    private val scope: CoroutineScope,
) {

    suspend operator fun invoke() {
        impl.deleteSearchHistoryUseCase.execute(extra.id)
        // Runs only after execute returns, so history is read after the delete completes.
        impl.loadHistory(scope)
    }
}
