/*
 * Builds the home feed's open-categories block from the children of the first category in the
 * given list. Each child that has subcategories becomes a CategoryItem: its subcategories with a
 * positive count, then a wrapped CountItem holding their summed count, plus images looked up by
 * the child's id. Items whose element list holds no Category are dropped. Group 1502 is then
 * removed if group 5830 is also listed; otherwise it is replaced by an item built from the
 * category that the id lookup returns for 5830.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case.open_categories

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.features.category.domain.use_cases.GetCategoriesFromIdsUseCase
import classifieds.yalla.shared.utils.NumberFormatUtils
import feeditems.CategoryItem
import feeditems.CategoryList
import feeditems.CountItem
import openimages.OpenCategoryImagesRepository
import wrapping.wrap

class GetOpenCategoriesUseCase(
    private val openCategoryImagesRepository: OpenCategoryImagesRepository,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase
) {

    suspend operator fun invoke(
        categories: List<Category>
    ): CategoryList {
        // Throws NoSuchElementException when categories is empty. The last filter removes items
        // whose subcategories all had a null or zero count, because such items hold only the count
        // element.
        val filteredList = categories
            .first()
            .categories
            .filter { it.categories.isNotEmpty() }
            .map(::createCategoryItem)
            .filter { it.elements.any { element -> element is Category } }
            .toMutableList()

        val ourExperienceGroupId = 1502L
        val rootGroupId = 5830L

        // The "our experience" group is dropped when the root group is listed, otherwise replaced by the root group's category
        val ourExperienceIndex = filteredList.indexOfLast { categoryItem -> categoryItem.category.id.id == ourExperienceGroupId }
        // indexOfLast means that if group 1502 appears twice, only its last occurrence is removed
        // or replaced.
        if (ourExperienceIndex > -1 && filteredList.any { categoryItem -> categoryItem.category.id.id == rootGroupId }) {
            filteredList.removeAt(ourExperienceIndex)

            return filteredList.wrapCategories()
        }else if (ourExperienceIndex > -1 && !filteredList.any { categoryItem -> categoryItem.category.id.id == rootGroupId }) {
            val ourExperienceCategoryId = getCategoryIdUseCase(rootGroupId)

            // single() throws unless the lookup returns exactly one category.
            val ourExperienceCategories = getCategoriesFromIdsUseCase(listOf(ourExperienceCategoryId), false  )

            // The item is replaced in place, so the replacement keeps the removed group's position
            // in the block.
            filteredList[ourExperienceIndex] = createCategoryItem(ourExperienceCategories.single())

            return filteredList.wrapCategories()
        }

        return filteredList.wrapCategories()
    }

    private fun createCategoryItem(category: Category): CategoryItem {
        // A null categoriesCount counts as 0, so subcategories without a count are left out of
        // both the elements and the total.
        val categories = category.categories.filter {
            (it.categoriesCount ?: 0) > 0
        }
        val elements = appendCountItem(category, categories)
        val imageFormation = openCategoryImagesRepository.getOpenCategoryImagesById(category.id.id)

        return CategoryItem(
            category = category,
            elements = elements,
            imageUrl = imageFormation
        )
    }

    private fun appendCountItem(
        category: Category,
        categories: List<Category>,
    ): List<Any> {
        val listFeeds = categories.toMutableList() as MutableList<Any>
        val listCountElement: CountItem = createCountItem(category, categories)

        // The count element is always appended after the subcategories, so it is the last entry in
        // elements.
        listFeeds.add(listCountElement.wrap())

        return listFeeds
    }

    private fun createCountItem(category: Category, categories: List<Category>): CountItem {
        // Sums the counts that survived the filter. For example, counts 3 and 5 give 8, which is
        // then passed through NumberFormatUtils for display.
        val actualCategoriesCount = categories.fold(0) { acc, c -> acc + (c.categoriesCount ?: 0) }
        return CountItem(
            count = NumberFormatUtils.getDecimalNumber(actualCategoriesCount),
            category = category
        )
    }

    private fun List<Any?>.wrapCategories() = CategoryList(this)

    companion object
}
