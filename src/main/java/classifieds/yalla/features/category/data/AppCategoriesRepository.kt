/*
 * Serves the category tree from three tiers, checked in order under one mutex: an in-memory map,
 * the locally stored copy with its save time, and the remote API. The in-memory tier has two
 * variants, a full map and one pruned to categories with ads. Freshness compares lastFetchTime
 * with a minute count read from remote config. Whenever the stored or remote tier supplies data,
 * both in-memory variants are rebuilt. Non-empty remote results are saved with the current time.
 */
package classifieds.yalla.features.category.data

import dispatchers.CoroutineDispatchers
import categories.CategoriesRepository
import category.CategoryId
import classifieds.yalla.categories.data.model.CategoryDTO
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.model.toCategory
import classifieds.yalla.categories.domain.model.toDtoList
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.category.data.local.CategoriesLocalDataSource
import classifieds.yalla.features.category.data.local.CategoryCache
import classifieds.yalla.features.category.data.local.CategoryCacheHolder
import classifieds.yalla.features.category.data.local.CategoryIdResolver
import classifieds.yalla.shared.core.exception.fail
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import model.CategoriesWithTimestamp
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class AppCategoriesRepository(
    private val apiManager: APIManagerType,
    private val categoriesInMemoryDataSource: CategoryCache,
    private val categoriesWithoutEmptyInMemoryDataSource: CategoryCacheHolder,
    private val categoriesLocalDataSource: CategoriesLocalDataSource,
    private val categoryEmptyStateDataSource: CategoryIdResolver,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val flagResolver: CompositeFlagStateResolver
) : CategoriesRepository {

    /**
     * Serializes getCategories so concurrent callers wait for one lookup instead of each reading,
     * fetching and overwriting the in-memory maps.
     */
    private val mutex = Mutex()
    /**
     * Millisecond time of the loaded data; starting at 0 makes the age about the whole epoch, so
     * the first check is stale for any realistic interval.
     */
    private val lastFetchTime = AtomicLong(0L)

    /**
     * Empties every tier, so the next getCategories finds empty maps and falls through to the
     * stored copy and then the API.
     */
    override suspend fun clearCaches() {
        categoriesInMemoryDataSource.reset()
        categoriesWithoutEmptyInMemoryDataSource.reset()
        categoriesLocalDataSource.clear()
    }

    /**
     * Looks in the full map, so categories without ads are found too; fail() runs when the id is
     * absent.
     */
    override suspend fun getCategoryEmptyState(categoryId: CategoryId): Category =
        getCategories(false)[categoryId] ?: fail()

    override suspend fun getRootCategory(withoutEmpty: Boolean): Category =
        getCategories(withoutEmpty).get(Category.rootCategory) ?: fail()

    override suspend fun getCategories(withoutEmpty: Boolean): Map<CategoryId, Category> {
        return mutex.withLock {
            // An empty map means nothing was built yet, so it is never returned even when the
            // timestamp is fresh.
            val cachedResult = selectCache(withoutEmpty).takeIf { isCacheFresh() && it.isNotEmpty() }
            if (cachedResult != null) return@withLock cachedResult

            val localCategories = categoriesLocalDataSource.getCategories()
            // Set before the check below so freshness measures the stored copy's own age: with a
            // 60-minute interval and data saved 90 minutes ago, the API is called.
            lastFetchTime.set(localCategories.timestamp)
            val localResult = localCategories.categories.takeIf {
                // Besides age and emptiness, the CATEGORIES_EXPIRED flag alone can force a remote
                // fetch.
                isCacheFresh()
                        && it.isNotEmpty()
                        && !flagResolver.isEnabled(FeatureFlag.CATEGORIES_EXPIRED)
            }
            if (localResult != null) return@withLock buildCategoryMaps(withoutEmpty, localResult)

            val remote = apiManager.getCategories()
            saveToDatabase(remote)
            // An empty remote answer falls back to the stored list, even if that list is stale.
            buildCategoryMaps(withoutEmpty, remote.takeIf { it.isNotEmpty() } ?: localCategories.categories)
        }
    }

    override suspend fun getCategory(id: String, categories: List<Category>): Category {
        return createAllCategoryDto(id, categories.toDtoList()).toCategory()
    }

    private fun selectCache(withoutEmpty: Boolean): Map<CategoryId, Category> {
        return if (withoutEmpty) categoriesWithoutEmptyInMemoryDataSource.categories
        else categoriesInMemoryDataSource.categories
    }

    private fun isCacheFresh(): Boolean {
        val updateInterval = firebaseRemoteConfig.getLong(FeatureFlag.CATEGORY_CACHE_MINUTES.key)
        val stale = System.currentTimeMillis() - lastFetchTime.get()
        // Age is truncated to whole minutes: 59,999 ms gives 0, which counts as fresh even with an
        // interval of 0.
        return TimeUnit.MILLISECONDS.toMinutes(stale) <= updateInterval
    }

    private fun buildCategoryMaps(
        withoutEmpty: Boolean,
        dtoList: List<CategoryDTO>
    ): Map<CategoryId, Category> {
        // Wraps the top-level DTOs under a root with Category.rootCategory's id, which is what
        // getRootCategory looks up.
        val all = createAllCategoryDto("all", dtoList).toCategory(emptyList())
        val result = flatten(all, false)
        categoriesInMemoryDataSource.categories = result
        val resultWithoutEmpty = flatten(all, true)
        categoriesWithoutEmptyInMemoryDataSource.categories = resultWithoutEmpty
        return if (withoutEmpty) resultWithoutEmpty else result
    }

    // Breadth-first walk of the category tree; with onlyWithAdsCount, children without ads are dropped
    private fun flatten(category: Category, onlyWithAdsCount: Boolean): Map<CategoryId, Category> {
        val result = mutableMapOf<CategoryId, Category>()
        val queue: Queue<Category> = LinkedList()
        queue.add(category)
        var parent = queue.poll()
        while (parent != null) {
            if (onlyWithAdsCount) {
                val children = parent.children.filterNot { child -> !child.hasAdsCount }
                // The copy lists only kept children, while the original node stays unchanged for
                // the full map built from the same tree.
                result[parent.categoryId] = parent.copy(children = children)
            } else {
                result[parent.categoryId] = parent
            }
            for (child in parent.children) {
                if (onlyWithAdsCount) {
                    // Skipping a child here also drops its whole subtree, even descendants that do
                    // have ads.
                    if (child.hasAdsCount) queue.add(child)
                } else {
                    queue.add(child)
                }
            }
            parent = queue.poll()
        }
        return result
    }

    /**
     * The root's child list is exactly the given DTOs; getCategory uses the same builder with a
     * caller-chosen name.
     */
    private fun createAllCategoryDto(name: String, childCats: List<CategoryDTO>) =
        CategoryDTO(
            Category.rootCategory.id,
            null,
            null,
            childCats,
            emptyList(),
            name,
            childCats.size,
            null,
            null,
            null,
            false,
        )

    private suspend fun saveToDatabase(categories: List<CategoryDTO>) {
        // An empty result is not stored and leaves lastFetchTime unchanged, so the next call tries
        // the API again.
        if (categories.isNotEmpty()) {
            val timestamp = System.currentTimeMillis()
            categoriesLocalDataSource.saveCategories(CategoriesWithTimestamp(categories, timestamp))
            lastFetchTime.set(timestamp)
        }
    }
}
