/*
 * Deletes the subscriptions whose ids are given, passing the whole array to the feed repository in
 * one call.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.feed.data.repository.FeedRepository

internal class DeleteSubscriptionsUseCaseImpl(
    private val repository: FeedRepository
) : DeleteSearchSubscriptionsUseCase {

    override suspend operator fun invoke(elements: Array<out String>) {
        repository.deleteSubscriptions(elements)
    }
}
