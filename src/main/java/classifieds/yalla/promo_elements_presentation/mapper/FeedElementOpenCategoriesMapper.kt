/*
 * Builds the open categories section. The first category of the filter's tree is expanded to its
 * flattened branch. Each child of that branch's first category that has children of its own
 * becomes an item. An item lists its children that have ads, followed by a see-all entry with
 * their summed ad count. The otherCategory item is then removed if tradeCategory is also present,
 * and replaced by tradeCategory if it is not. invoke returns null whenever isEnabled reports
 * false.
 */
package classifieds.yalla.promo_elements_presentation.mapper

import classifieds.yalla.shared.RandomUtils.generateId as nextId
import extensions.orZero
import countrycode.CountryCodeProvider
import categories.model.toIdModel
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements_presentation.delegate.CategoryResourceMapping
import classifieds.yalla.promo_elements_presentation.model.FeedElementOpenCategoriesModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementOpenCategoryModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementOpenCategorySeeAllModel
import classifieds.yalla.shared.utils.NumberFormatter

class FeedElementOpenCategoriesMapper(
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val countryManager: CountryCodeProvider,
) {

    /**
     * Supplies each item's image: getCountById returns findResId's result for a category id.
     */
    private val countCache = CategoryResourceMapping()

    suspend operator fun invoke(
        filterModel: FilterModel
    ): FeedElementOpenCategoriesModel? {
        if (!isEnabled(filterModel)) return null
        // The !! and first() throw if categoriesTree is null or empty, so any path past isEnabled
        // needs a non-empty tree.
        val categoryId = filterModel.categoriesTree!!
            .first()
            .toIdModel()
        val models = getFlattenBranchOfCategoriesUseCase
            .getFlattenBranchOfCategories(categoryId, true)
            .map { it.toPresentationCategory() }
            .filterCategoryItems()
        // indexOfLast gives -1 when no item has the otherCategory id, which sends the when to its
        // else branch.
        val otherItemIndex = models.indexOfLast {
            it.category.categoryId.id == otherCategory
        }
        return when {
            // both entries are present: the "other" entry is dropped
            otherItemIndex > -1 && models.any { it.category.categoryId.id == tradeCategory } -> {
                val currentModels = models.toMutableList()
                currentModels.removeAt(otherItemIndex)
                createSection(nextId(), currentModels)
            }
            // only the "other" entry is present: it is replaced with the trade category
            otherItemIndex > -1 && models.none { it.category.categoryId.id == tradeCategory } -> {
                val currentModels = models.toMutableList()
                val tradeId = getCategoryIdUseCase.getCategoryId(tradeCategory)
                // first() throws if the id lookup returns no category.
                val tradeCategoryModel = getCategoriesFromIdsUseCase
                    .getCategoriesFromIds(listOf(tradeId), false)
                    .first()
                    .toPresentationCategory()
                currentModels[otherItemIndex] = tradeCategoryModel.toCategoryItem()
                createSection(nextId(), currentModels)
            }
            else -> createSection(nextId(), models)
        }
    }

    private fun buildCountItem(
        id: Long,
        category: CategoryModel,
        models: List<CategoryModel>
    ): FeedElementOpenCategorySeeAllModel {
        // Null ad counts are summed as zero; children with 3, null and 5 ads give 8, which is then
        // formatted for display.
        val adsCount = models.sumOf { it.adsCount ?: 0 }
        return FeedElementOpenCategorySeeAllModel(
            id = id,
            adsCountFormat = NumberFormatter.formatInt(adsCount),
            category = category
        )
    }

    private fun append(
        category: CategoryModel,
        models: List<CategoryModel>
    ): MutableList<Any> {
        // The unchecked cast lets the see-all model join the category list, always as its last
        // element.
        return (models.toMutableList() as MutableList<Any>).apply {
            add(buildCountItem(nextId(), category, models))
        }
    }

    private fun CategoryModel.toCategoryItem(): FeedElementOpenCategoryModel {
        // Children with zero or null ads are left out before the see-all entry is appended, so its
        // total covers only the listed children.
        return children.filter { it.adsCount.orZero() > 0 }
            .toMutableList()
            .run { append(this@toCategoryItem, this) }
            .let { categories ->
                FeedElementOpenCategoryModel(
                    category = this,
                    feeds = categories,
                    image = getCountById(categoryId.id)
                )
            }
    }

    private fun List<CategoryModel>.filterCategoryItems(): List<FeedElementOpenCategoryModel> {
        // first() throws on an empty branch. Only children that have children of their own become
        // items.
        val categories = first().children.filter { it.children.isNotEmpty() }
        // The see-all entry is always appended, so this check looks for at least one real
        // CategoryModel in the list.
        return categories.map { it.toCategoryItem() }
            .filter { category -> category.feeds.filterIsInstance<CategoryModel>().isNotEmpty() }
    }

    private fun createSection(
        id: Long,
        feeds: List<FeedElementOpenCategoryModel>
    ): FeedElementOpenCategoriesModel {
        return FeedElementOpenCategoriesModel(
            id = id,
            openCategories = feeds
        )
    }

    // The open categories section is currently always disabled
    private suspend fun isEnabled(filterModel: FilterModel): Boolean {
        return false
    }

    fun getCountById(id: Long): Int? {
        return countCache.findResId(id)
    }

    companion object {
        private const val otherCategory = 1502L
        private const val tradeCategory = 5830L
        private val promoCategoryIds = listOf(1501L, 1423L, 1409L)
    }

}
