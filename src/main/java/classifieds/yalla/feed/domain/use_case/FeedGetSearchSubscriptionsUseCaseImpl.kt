/*
 * Loads all search subscriptions from the repository and maps each one to a FeedSuggestionSummary.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.feed.data.repository.FeedRepository
import classifieds.yalla.feed.domain.mapper.asSearchSubscriptionDomain
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase

class FeedGetSearchSubscriptionsUseCaseImpl(
    private val repository: FeedRepository,
    private val filterDomainMapper: FilterSaveFilterDtoUseCase
) : GetAllSearchSubscriptionsUseCase {
    /**
     * Filters are converted one subscription at a time inside the suspend lambda, and an empty
     * list yields an empty result.
     */
    override suspend fun invoke() = repository.getSubscriptions().map {
        it.asSearchSubscriptionDomain(filterDomainMapper)
    }
}
