/*
 * Builds trees of per-category ad limits for a business plan's category-limit screen and keeps the
 * selected tree in a cache. Raw limit items are keyed by category id and matched against the
 * repository's root category tree. Each category becomes a view model whose total rolls up from
 * its children, and siblings are sorted by total ads, largest first. getCategoriesLimit builds one
 * tree per free-ad-limit model in the bundle, clears the cache and stores the selected tab's tree.
 * getCategoriesFeeds reads the cache's root limits and appends the reducer's callback form.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit

import app.campaign.CampaignCallBackVM
import categories.CategoriesRepository
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.features.profile.my.business.edit.data.api.LimitItem
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.StringUtils.isNotEmpty
import classifieds.yalla.shared.utils.PriceFormatter.formatLong
import common.model.Identifiable
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import classifieds.yalla.data.api.APIManager
import profile.limit.ProfileCategoryLimitVM
import app.resources4.StringResources

class CategoriesLimitsOperations(
    private val categoriesLimitsStorage: CategoryLimitCache,
    private val categoriesRepository: CategoriesRepository,
    private val categoriesLimitRepository: APIManager,
    private val resStorage: LocalizedResources,
    private val reducer: CategoriesLimitReducer,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    // Orders categories by their total ads, largest first.
    private class CategoryLimitComparator : Comparator<ProfileCategoryLimitVM> {

        override fun compare(o1: ProfileCategoryLimitVM, o2: ProfileCategoryLimitVM): Int {
            // The arguments are swapped to give descending order: totals 7 and 3 sort as 7, then
            // 3.
            return compareValues(o2.totalAds, o1.totalAds)
        }
    }

    /**
     * Returns the given map unchanged when the plan has no free-ad-limit models. Otherwise the map
     * is replaced outright, mapping each model id to a tree built from its stats with plain
     * numeric titles (showActiveAds false). If two models share an id, the later one's tree wins.
     */
    private suspend fun getCategoriesLimitTree(
        categoriesLimits: Map<Long, List<ProfileCategoryLimitVM>>,
        bundle: CategoriesLimitBundle
    ): Map<Long, List<ProfileCategoryLimitVM>> {
        val items = bundle.plan.freeAdsLimit?.models
        if (items.isNullOrEmpty()) return categoriesLimits

        return items.associate { freeAdLimitModel ->
            val items = getLimitsForStats(freeAdLimitModel.stats, false)
            Pair(freeAdLimitModel.id, items)
        }
    }

    private fun hasAnyLimitedCategory(list: List<ProfileCategoryLimitVM>): Boolean =
        list.any { category -> isCategoryLimited(category) }

    /**
     * A leaf is limited when it has its own limit. A parent counts only through its descendants,
     * so a parent's own limit is ignored here.
     */
    private fun isCategoryLimited(category: ProfileCategoryLimitVM): Boolean {
        return if (category.children.isEmpty()) {
            category.hasLimit
        } else {
            category.children.any { subCategory -> isCategoryLimited(subCategory) }
        }
    }

    private fun buildCategoryLimits(
        categories: List<CategoryModel>,
        categoryIdToAdLimit: Map<Long, LimitItem>,
        showAllCategoriesInList: Boolean = false,
        showActiveAds: Boolean
    ): List<ProfileCategoryLimitVM> {
        // Categories flagged as duplicates are dropped first, and sorting is applied at every
        // level, since this runs recursively for each category's children.
        return categories
            .filter { category ->
                !category.categoryId.isDuplicate
            }
            .map { category ->
                createCategoryLimit(category, categoryIdToAdLimit, showAllCategoriesInList, showActiveAds)
            }
            .sortedWith(CategoryLimitComparator())
    }

    private fun createCategoryLimit(
        category: CategoryModel,
        categoryIdToAdLimit: Map<Long, LimitItem>,
        showAllCategoriesInList: Boolean,
        showActiveAds: Boolean
    ): ProfileCategoryLimitVM {
        val adLimit = categoryIdToAdLimit[category.id()]
        val maxAdLimit = adLimit?.adLimit
        // The title is empty when no limit item exists. With a limit and showActiveAds, the
        // localized pattern gets {n} replaced by the formatted limit, or by the raw number if
        // formatting yields null. Otherwise the title is just the formatted number, using 0 when
        // the item carries no limit.
        val freeAdsLimitTitle = if (adLimit == null) {
            ""
        } else if (maxAdLimit != null && showActiveAds) {
            val format = resStorage.getString(StringResources.profile__limits_active_ads)
            val value = formatLong(maxAdLimit) ?: maxAdLimit
            format.replace("{n}", value.toString())
        } else {
            formatLong(maxAdLimit ?: 0)!!
        }
        val childCategoriesLimits = buildCategoryLimits(category.children, categoryIdToAdLimit, showAllCategoriesInList, showActiveAds)
        // A parent's total is the sum of its children; a leaf uses its own limit.
        val activeAdsFromHierarchy = if (childCategoriesLimits.isNotEmpty()) {
            // Totals go through Int when summed; for example, children with 2 and 5 give the
            // parent 7.
            childCategoriesLimits.sumBy { it.totalAds.toInt() }.toLong()
        } else {
            adLimit?.adLimit ?: 0
        }
        // True when any child has its own limit or has limited descendants.
        val hasLimitInHierarchy = childCategoriesLimits.any { it.hasLimit || it.hasChildrenLimits }
        val childCategory = if (!showAllCategoriesInList) {
            // Keep only children that carry a limit, showing the parent's limit on unlimited ones.
            childCategoriesLimits.asSequence()
                .filter {
                    // If no child has a limit or limited descendants, every child is dropped here.
                    hasLimitInHierarchy || it.hasChildrenLimits
                }
                .map {
                    if (!it.hasLimit && !it.hasChildrenLimits) {
                        it.copy(limits = freeAdsLimitTitle)
                    } else {
                        it
                    }
                }
                .filter {
                    // Children that still have an empty title and no limited descendants are
                    // removed. This happens when the parent itself has no limit item, so there is
                    // no title to inherit.
                    isNotEmpty(it.limits) || it.hasChildrenLimits
                }
                .toList()
        } else {
            childCategoriesLimits
        }

        // This is computed on the filtered children, so it can differ from hasLimitInHierarchy.
        val hasChildrenLimitation = hasAnyLimitedCategory(childCategory)

        // hasLimit requires a non-null adLimit, not just a matching item; isPaid defaults to false
        // when there is no item.
        return ProfileCategoryLimitVM(
            id = category.id(),
            name = category.name,
            iconImage = category.iconImage,
            children = childCategory,
            limits = freeAdsLimitTitle,
            totalAds = activeAdsFromHierarchy,
            hasChildrenLimits = hasChildrenLimitation,
            hasLimit = adLimit?.adLimit != null,
            isPaid = adLimit?.isPaid ?: false
        )
    }

    /**
     * Builds the tree for all categories from the API's ad-limit list, keeping every child whether
     * or not it has a limit. When two items share a category id, the last one wins.
     */
    suspend fun getAdCategoriesLimit(showActiveAds: Boolean = true): List<ProfileCategoryLimitVM> = withContext(coroutineDispatchers.io) {
        val adLimit = categoriesLimitRepository.getAdLimit()
        val adIdToAdLimit = adLimit.associate { it.categoryId to it }
        return@withContext buildCategoryLimits(categoriesRepository.getRootCategory(withoutEmpty = false).toPresentationCategory().children, adIdToAdLimit, true, showActiveAds)
    }

    /**
     * Returns the list to show and the callback form separately; the form is always the last
     * element of the list.
     */
    suspend fun getCategoriesFeeds(callback: CampaignCallBackVM?): Pair<MutableList<Identifiable>, CampaignCallBackVM> {
        val inRoot = categoriesLimitsStorage.getRootLimits().toMutableList<Identifiable>()
        val item = reducer.getCallbackForm(inRoot, callback)
        inRoot.add(item)
        return Pair(inRoot, item)
    }

    suspend fun getCategoriesLimit(
        state: CategoriesLimitViewModel.CategoriesLimitTabsState,
        categoriesLimits: Map<Long, List<ProfileCategoryLimitVM>>,
        bundle: CategoriesLimitBundle
    ): Map<Long, List<ProfileCategoryLimitVM>> = withContext(coroutineDispatchers.io) {
        // The cache is cleared on every call and refilled only when a tab is selected and its id
        // has a tree. Otherwise the cache stays empty.
        val limits = getCategoriesLimitTree(categoriesLimits, bundle)
        categoriesLimitsStorage.clear()
        state.selectedTab?.let { selectedTab ->
            limits[selectedTab.id]?.let { items ->
                categoriesLimitsStorage.setLimits(items)
            }
        }
        return@withContext limits
    }

    suspend fun getLimitsForStats(
        stats: List<LimitItem>?,
        showActiveAds: Boolean = true
    ): List<ProfileCategoryLimitVM> =
        withContext(coroutineDispatchers.io) {
            // Null stats give an empty list without touching the repository.
            stats ?: return@withContext emptyList()

            val categories = stats.associateBy(
                keySelector = { it.categoryId },
                valueTransform = { it }
            )
            val rootCategory = categoriesRepository.getRootCategory(withoutEmpty = false)
            val categoryModel = rootCategory.toPresentationCategory()
            // Top-level categories are all kept. Below them, children without any limit in their
            // hierarchy are pruned, because showAllCategoriesInList is false.
            buildCategoryLimits(categoryModel.children, categories, showAllCategoriesInList = false, showActiveAds = showActiveAds)
        }

    fun formatState(state: CategoriesLimitViewModel.CategoriesLimitTabsState): String {
        return reducer.buildSelectTitle(state)
    }

    fun reduceState(
        state: CategoriesLimitViewModel.CategoriesLimitTabsState,
        bundle: CategoriesLimitBundle
    ): CategoriesLimitViewModel.CategoriesLimitTabsState {
        // Delegates tab updates to the reducer and returns the state it produces.
        return reducer.updateTabs(state, bundle)
    }
}
