package classifieds.yalla.features.home.feed_elements.domain.use_case

import classifieds.yalla.features.filter.FilterModel
import feedrepository.FeedElementsRepository

class GetBrisaLinUseCase(
    private val brisaLinRepository: FeedElementsRepository,
    private val reduceBrisaLinUseCase: ReduceBrisaLinUseCase,
) {

    /**
     * The repository supplies the scheme for categoryId, which is reused only while the category
     * is unchanged. It is then reduced using the filter and header-toggle availability.
     */
    suspend operator fun invoke(
        categoryId: Long?,
        filterModel: FilterModel,
        isHeaderVisibilityToggleAvailable: Boolean,
    ) = brisaLinRepository.getBrisaLin(categoryId).let {
        reduceBrisaLinUseCase(it, filterModel, isHeaderVisibilityToggleAvailable)
    }

}
