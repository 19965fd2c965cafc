/*
 * Implements GetFeedElementUseCase by clearing the feed element repository cache, so the next
 * getFeedElement fetches again.
 */
package classifieds.yalla.promo_elements.domain.use_case

import classifieds.yalla.promo_elements.data.repository.FeedElementRepository

class FeedElementRefreshUseCaseImpl(
    private val feedElementRepository: FeedElementRepository
) : GetFeedElementUseCase {
    override suspend fun execute() {
        feedElementRepository.clear()
    }
}
