/*
 * Keeps the category tree in memory and in SQLite, and fetches it from the API, then serves
 * id-keyed maps per CategoriesMode. getCategories chains three sources with f1: the memory map,
 * then the database copy, then one shared network stream. Both the database and network paths turn
 * raw categories into view models, wrap them under a synthetic root with nodeId 0, pass the result
 * through mapper.bfs and call storeCategories. lastSyncTime is written by both paths and read by
 * isCacheFresh to judge every source.
 */
package classifieds.yalla.features.category

import abtesting.AbTesting
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.data.local.SqLiteCategoryStorage
import classifieds.yalla.features.category.models.CategoryVM
import io.reactivex.Observable
import time.TimeProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CategoriesStorage @Inject constructor(
    private val apiManager: APIManagerType,
    private val sqLiteCategoryStorage: SqLiteCategoryStorage,
    private val abTesting: AbTesting,
    private val mapper: CategoryMapper
) {

    /**
     * The network stream is built once and reused by later calls until clear() sets it back to
     * null.
     */
    private var cachedCategories: Observable<Map<Long, CategoryVM>>? = null

    /**
     * Always rebuilt from categories inside storeCategories, so the two maps change together.
     */
    private var withoutEmptyCategories: Map<Long, CategoryVM> = emptyMap()

    private var categories: Map<Long, CategoryVM> = emptyMap()

    private var lastSyncTime = 0L

    /**
     * toDays truncates the age, so 47 hours counts as 1 day and is still fresh, while 48 hours
     * counts as 2 days and is stale.
     */
    fun isCacheFresh() = TimeUnit.MILLISECONDS.toDays(TimeProvider.now() - lastSyncTime) <= 1L

    /**
     * The root's nodeChildrenCount is the number of children passed in, and it uses nodeId 0.
     */
    fun buildRootCategory(name: String = "all", children: List<CategoryVM>) = CategoryVM(
        id = null,
        pageTitle = null,
        children = children.toMutableList(),
        name = name,
        nodeId = 0L,
        nodeChildrenCount = children.size,
        type = "default",
        pricePerYdps = null,
        imageUrl = null
    )

    private fun categoriesFor(mode: CategoriesMode): Map<Long, CategoryVM> {
        return when (mode) {
            CategoriesMode.DEFAULT,
            CategoriesMode.PROFILE -> categories
            CategoriesMode.WITHOUT_EMPTY_CATEGORIES -> withoutEmptyCategories
        }
    }

    /**
     * cats must contain key 0, the synthetic root; otherwise !! throws a NullPointerException.
     */
    private fun storeCategories(mode: CategoriesMode, cats: Map<Long, CategoryVM>) {
        categories = cats
        withoutEmptyCategories = mapper.bfs(cats[0]!!, CategoriesMode.WITHOUT_EMPTY_CATEGORIES)
    }

    fun clear() {
        cachedCategories = null
        sqLiteCategoryStorage.clear()
        categories = emptyMap()
        withoutEmptyCategories = emptyMap()
    }

    fun getCategories(mode: CategoriesMode): Observable<Map<Long, CategoryVM>> {
        // categoriesFor is evaluated when getCategories is called, so this stream holds the map as
        // it was at that moment.
        val memoryCacheStream = Observable.just(categoriesFor(mode))
            .f0 { isCacheFresh() && !it.isEmpty() }
            .y0 { it }

        // The lambda copies the stored record's time into lastSyncTime, which the freshness checks
        // later in this chain then read.
        val dbCacheStream = sqLiteCategoryStorage.loadCategories()
            .Y { lastSyncTime = it.time }
            .y0 { it.categories.orEmpty() }
            .f0 { isCacheFresh() }
            .f0 { !abTesting.isAbTestEnabled() }
            .y0(mapper::toViewModels)
            .y0 { buildRootCategory(children = it) }
            .y0(mapper::bfs)
            .Y { storeCategories(mode, it) }
            .y0 { categoriesFor(mode) }

        if (cachedCategories == null) {
            cachedCategories = apiManager.getCategories()
                .R()
                .f0 { it.isNotEmpty() }
                .Y {
                    val now = TimeProvider.now()
                    // The raw API result is saved with the same timestamp that becomes
                    // lastSyncTime.
                    sqLiteCategoryStorage.saveCategories(it, now)
                    lastSyncTime = now
                }
                .y0(mapper::toViewModels)
                .y0 { buildRootCategory(children = it) }
                .y0(mapper::bfs)
                .Y { storeCategories(mode, it) }
                .y0 { categoriesFor(mode) }
                .R0()
        }

        return memoryCacheStream
            .f1(dbCacheStream)
            .f1(cachedCategories!!.y0 { categoriesFor(mode) })
    }
}
