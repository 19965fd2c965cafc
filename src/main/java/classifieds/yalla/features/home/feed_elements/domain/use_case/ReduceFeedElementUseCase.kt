/*
 * Turns feed sections and filter state into the ordered list of elements shown with the feed. Each
 * kept section goes through its own use case and mapper, and open categories and feed categories
 * may then be added. Every add inserts at index 0, so the last item added ends up first. Null
 * results keep their slot until filterNotNull drops them at the end.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case

import banners.BannersMapper
import categoryid.CategoryIdMapper
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.home.feed_elements.domain.use_case.banners.GetBannersUseCase
import classifieds.yalla.features.home.feed_elements.domain.use_case.feed_categories.GetFeedCategoriesUseCase
import classifieds.yalla.features.home.feed_elements.domain.use_case.open_categories.GetOpenCategoriesUseCase
import classifieds.yalla.features.home.feed_elements.domain.use_case.open_categories.IsOpenCategoryAvailableUseCase
import classifieds.yalla.features.home.feed_elements.domain.use_case.promo_feed.GetPromoFeedsUseCase
import classifieds.yalla.features.home.feed_elements.domain.use_case.promo_label.GetPromoLabelsUseCase
import feedcategories.FeedCategoriesMapper
import feedsections.BannerSection
import feedsections.FeedSectionsSource
import opencategories.OpenCategoriesMapper
import promofeed.PromoFeedMapper
import promolabels.PromoLabelsMapper

class ReduceFeedElementUseCase(
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val getBannersUseCase: GetBannersUseCase,
    private val getPromoLabelsUseCase: GetPromoLabelsUseCase,
    private val getPromoFeedsUseCase: GetPromoFeedsUseCase,
    private val getFeedCategoriesUseCase: GetFeedCategoriesUseCase,
    private val isOpenCategoryAvailabileUseCase: IsOpenCategoryAvailableUseCase,
    private val getOpenCategoriesUseCase: GetOpenCategoriesUseCase,
    private val isCatalogWithPhotoUseCase: IsCatalogWithPhotoUseCase,
) {
    suspend operator fun invoke(
        sectionsSource: FeedSectionsSource?,
        model: FilterModel,
        withCategories: Boolean,
    ): List<Any> {
        val result = mutableListOf<Any?>()

        sectionsSource?.let { source ->
            // Promo feeds are kept even without items; other sections need at least one item
            val sections: List<BannerSection> =
                source.sections()
                    .filter { it.type() == "promo_feed" || !it.items().isNullOrEmpty() }
                    .sortedWith(FeedElementComparator())

            // Because each add goes to index 0, sections come out in reverse of the comparator
            // order: sorted A, B, C becomes C, B, A. Sections of any other type add nothing.
            sections.forEach { section ->
                when (section.type()) {
                    "promo_feed" ->
                        result.add(0, getPromoFeedsUseCase(section)?.let { PromoFeedMapper.map(it) })
                    "promo_labels" ->
                        result.add(0, getPromoLabelsUseCase(section)?.let { PromoLabelsMapper.map(it) })
                    "banner" ->
                        result.add(0, getBannersUseCase.getBanners(section)?.let { BannersMapper.map(it) })
                    else -> Unit
                }
            }
        }

        // Open categories are added only when categories are not requested and the use case allows
        // them for this model, and they then sit above every section. The first root of the
        // categories tree is expanded into its flattened branch, itself included. categoriesTree
        // must be non-null and non-empty here, or this throws.
        if (!withCategories && isOpenCategoryAvailabileUseCase(model)) {
            result.add(
                0, model.categoriesTree!!.first().let { category ->
                    val categoryId = category.let { CategoryIdMapper.map(it) }
                    val categoriesDomainModels = getFlattenBranchOfCategoriesUseCase.invoke(
                        categoryId = categoryId,
                        inclusive = true
                    )
                    getOpenCategoriesUseCase.invoke(categoriesDomainModels)
                        .let { OpenCategoriesMapper.map(it) }
                }
            )
        }

        // Without categories, the list ends here and may still hold open categories.
        if (!withCategories) return result.filterNotNull()

        // The catalog-with-photo check decides whether feed categories are added at all.
        if (!isCatalogWithPhotoUseCase()) return result.filterNotNull()

        // Feed categories go above everything else; the cache is cleared first, and 2 is passed on
        // unchanged.
        result.add(0, getFeedCategoriesUseCase.getFeedCategories(isClearCache = true, 2)
            .let { FeedCategoriesMapper.map(it) }
        )
        return result.filterNotNull()
    }
}
