/*
 * Gets the sections source for a category from the repository, then has ReduceFeedElementUseCase
 * turn it into feed elements, using the filter and the header toggle flag.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case

import classifieds.yalla.features.filter.FilterModel
import feedrepository.FeedElementsRepository

class GetFeedElementUseCase(
    private val feedElementRepository: FeedElementsRepository,
    private val reduceFeedElementUseCase: ReduceFeedElementUseCase,
) {

    suspend operator fun invoke(
        categoryId: Long?,
        filterModel: FilterModel,
        isHeaderVisibilityToggleAvailable: Boolean,
    ) = feedElementRepository.getFeedElement(categoryId).let {
        reduceFeedElementUseCase(it, filterModel, isHeaderVisibilityToggleAvailable)
    }

}
