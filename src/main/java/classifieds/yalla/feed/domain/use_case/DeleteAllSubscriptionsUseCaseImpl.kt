/*
 * Removes all saved subscriptions by delegating straight to the feed repository, adding no logic
 * of its own.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.feed.data.repository.FeedRepository

internal class DeleteAllSubscriptionsUseCaseImpl(
    private val repository: FeedRepository,
) : GetSearchHistoryUseCase {

    override suspend fun invoke() {
        repository.deleteAllSubscriptions()
    }
}
