/*
 * Gets the feed element scheme DTO for a category from the repository on the IO dispatcher and
 * converts it with toFeedScheme into the domain FeedElementScheme.
 */
package classifieds.yalla.promo_elements.domain.use_case

import classifieds.yalla.promo_elements.data.repository.FeedElementRepository
import feed.element.mapping.toFeedScheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedElementGetFeedElementUseCaseImpl(
    private val feedElementRepository: FeedElementRepository
) : GetFeedElementByIdUseCase {
    override suspend fun execute(categoryId: Long?) = withContext(Dispatchers.IO) {
        feedElementRepository.getFeedElement(categoryId).toFeedScheme()
    }
}
