/*
 * Looks up the subscription that matches a filter: toQueryParams feeds the repository's
 * getSubscription, and the returned id DTO is wrapped in a LongHolder.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.feed.data.repository.FeedRepository
import classifieds.yalla.feed.domain.mapper.asSubscriptionIdDomain
import app.filter2.Filter

class FeedGetSearchSubscriptionUseCaseImpl(
    private val repository: FeedRepository
) : SaveSearchSuggestionUseCase {
    override suspend fun invoke(
        filter: Filter
    ) = repository.getSubscription(
        filter.toQueryParams()
    ).asSubscriptionIdDomain()
}
