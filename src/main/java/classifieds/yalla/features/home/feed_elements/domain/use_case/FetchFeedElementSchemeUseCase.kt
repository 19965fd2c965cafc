/*
 * Adds a promo block and, when a category delegate is given, a category header to one page request
 * of feed items. The flow runs the promo and category loads in parallel and waits for both. It
 * then reads the promo delegate's current feed items. Only when the pagination total is below two
 * does it put a promo item, titled by getCategoryTitle, at the front of the items, followed by the
 * header. If anything in the chain throws, the original request is emitted unchanged.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case

import com.lalafo.R.string as StringIds
import mapping.CategoryIdMapper
import pagination.FavoritesPageRequest
import extensions.orZero
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories_presentation.delegate.CategoryHomeDelegate
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements_presentation.delegate.PromoFeedsDelegate
import classifieds.yalla.translations.data.local.ResStorage
import promo.PromoFeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

class FetchFeedElementSchemeUseCase(
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val stringResStorage: ResStorage,
) {

    /**
     * Returns null on the home feed, when there are no promo items, or for the all-category id.
     * Otherwise it looks up the category by its mapped id and puts its name into the localized
     * "items found" template in place of the literal placeholder.
     */
    private suspend fun getCategoryTitle(
        isHomeFeed: Boolean,
        hasItems: Boolean,
        model: CategoryIdModel,
    ): String? = when {
        isHomeFeed -> null
        !hasItems -> null
        model.id == CategoryModel.allCategory().id -> null
        else -> {
            val mappedModel = CategoryIdMapper.map(model)
            val categoryName = getCategoriesFromIdsUseCase(listOf(mappedModel), false).firstOrNull()
            categoryName?.let {
                stringResStorage.getString(StringIds.search_feed_items_found_title)
                    .replace("{category name}", it.name)
            }
        }
    }

    suspend operator fun invoke(
        bundle: FavoritesPageRequest,
        filter: FilterModel,
        isHomeFeed: Boolean,
        analyticScreen: String,
        promoFeedsDelegate: PromoFeedsDelegate,
        scope: CoroutineScope,
        screenKey: Int,
        categoryHomeDelegate: CategoryHomeDelegate? = null,
    ): Flow<FavoritesPageRequest> {
        return flowOf(bundle).map { value: FavoritesPageRequest ->
            coroutineScope {

                // Both loads must finish before feedItems() and headerFlow() are read below,
                // because those values are read once as snapshots rather than collected.
                awaitAll(
                    async {
                        promoFeedsDelegate.loadPromoScheme(
                            scope = scope,
                            analyticScreen = analyticScreen,
                            cursor = value.pagination?.cursor ?: "",
                            filter = filter,
                            isHomeFeed = isHomeFeed,
                            screenKey = screenKey,
                        )
                    },
                    async {
                        categoryHomeDelegate?.loadCategories(
                            scope = scope,
                            query = filter.q ?: "",
                            cursor = value.pagination?.cursor ?: "",
                            analyticScreen = analyticScreen,
                            filter = filter,
                            filterParams = filter.toQueryMap(),
                            categoriesTree = filter.categoriesTree ?: emptyList()
                        )
                    }
                )
            }
            val promoItems = promoFeedsDelegate
                .feedItems()
                .value
                .toMutableList()

            var localState = value

            // orZero turns a null pagination or total into zero, so a total of 0, 1 or absent gets
            // the promo block, while 2 or more leaves the items as they are.
            if ((value.pagination?.total.orZero()) < 2) {
                val listItems = localState.items.toMutableList()
                val title = getCategoryTitle(
                    isHomeFeed = isHomeFeed,
                    hasItems = promoItems.isNotEmpty(),
                    model = filter.categoryId
                )
                // The promo item is inserted even when promoItems is empty; its title is then
                // null.
                listItems.add(0, PromoFeedItem(items = promoItems, searchTitle = title))
                categoryHomeDelegate
                    ?.headerFlow()
                    ?.value
                    ?.let {
                        // Inserting at index 0 after the promo puts the header first, giving
                        // [header, promo, ...original items].
                        listItems.add(0, it)
                    }
                localState = localState.copy(items = listItems)
            }

            localState
        }.onEmpty {
            emit(bundle)
        }.catch {
            // Any exception from the loads, the title lookup or the mapping falls back to the
            // untouched bundle.
            emit(bundle)
        }
    }
}
