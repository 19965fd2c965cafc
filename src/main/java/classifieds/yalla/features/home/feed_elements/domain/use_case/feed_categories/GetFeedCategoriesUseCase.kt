/*
 * Builds the home feed's category block. It fetches top-level categories, formats their ad counts,
 * maps them to feed items with GetHomeTopLevelCategories2UseCase, and wraps them in FeedCategories
 * with a display limit, the loading flag and an experiment flag.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case.feed_categories

import classifieds.yalla.features.category.domain.use_cases.GetTopLevelCategoriesUseCase
import classifieds.yalla.features.category.shared.models.AdsCountFormatter
import experiments.ExperimentsResolver
import feedcategories.FeedCategories

class GetFeedCategoriesUseCase(
        private val getTopLevelCategoriesUseCase: GetTopLevelCategoriesUseCase,
        private val getHomeTopLevelCategories2UseCase: GetHomeTopLevelCategories2UseCase,
        private val experimentsResolver: ExperimentsResolver
) {
    suspend fun getFeedCategories(isLoadingEx: Boolean, maxFeedCategories: Int): FeedCategories {
        var difference = getTopLevelCategoriesUseCase(true)
        // Formatting runs before mapping, so the CategoryUiModel items built next wrap the
        // formatted models.
        difference = AdsCountFormatter.format(difference)
        val categories = getHomeTopLevelCategories2UseCase.mapTopLevelCategories(difference)
        // The limit counts any appended "all" header. Three mapped items give a limit of 1, and
        // four or more give maxFeedCategories.
        return FeedCategories(
                categories,
                if (categories.size < 4) 1 else maxFeedCategories,
                isLoadingEx,
                experimentsResolver.resolve().isEnabled()
        )
    }

}
