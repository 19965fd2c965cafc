/*
 * Loads category predictions for the ad being posted, maps the predicted ids onto the local
 * category tree, and caches the result in postingStorage. predictions() runs on the IO dispatcher
 * and returns an empty map when there is no ad id or any step throws. The result maps the root
 * category id to the top-level predicted categories, and each predicted id to copies of its
 * predicted children, filled recursively by mapRecommendedSubCategory.
 */
package classifieds.yalla.features.ad.postingv2

import categories.CategoriesRepository
import android.annotation.SuppressLint
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.model3.prediction.Prediction
import classifieds.yalla.model3.prediction.PredictionCategory
import dispatchers.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class PredictionOperations @Inject constructor(
    private val apiManagerType: APIManagerType,
    private val postingStorage: PostingInMemStorage,
    private val categoriesRepository: CategoriesRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
) {

    /**
     * Example: predictions A(children B, C(child D)) give root→[A], A→[B,C], B→[], C→[D], D→[].
     * Each top-level prediction is wrapped in runCatching, so an id missing from the tree (the !!
     * throws) skips the rest of that prediction only. Entries already written for it stay in the
     * map.
     */
    @SuppressLint("UseSparseArrays")
    private suspend fun buildRecommendationCategoryTreeForEachPredictedCategory(
        prediction: Prediction,
        categoriesTree: Map<CategoryId, Category>,
    ): Map<CategoryId, MutableList<Category>> {

        val predictionCategoriesById = HashMap<CategoryId, MutableList<Category>>()
        // The root entry is written after the loop, so it replaces any entry a prediction placed
        // under the same id.
        val mainPredictions = mutableListOf<Category>()

        prediction.categories.forEach { predictionCategory ->

            runCatching {
                val id = getCategoryIdUseCase.getCategoryId(predictionCategory.id)
                val category = categoriesTree[id]!!

                mainPredictions += category.copy()
                mapRecommendedSubCategory(
                    map = predictionCategoriesById,
                    predictionCategory = predictionCategory,
                    categoriesTree = categoriesTree,
                )
            }
        }

        // Top-level predictions are stored under the root category id
        predictionCategoriesById[Category.rootCategory] = mainPredictions
        return predictionCategoriesById
    }

    /**
     * Depth-first: a node's entry is stored after all its children are handled, and a leaf gets an
     * empty list. A repeated id overwrites the earlier entry.
     */
    private suspend fun mapRecommendedSubCategory(
        map: MutableMap<CategoryId, MutableList<Category>>,
        predictionCategory: PredictionCategory,
        categoriesTree: Map<CategoryId, Category>,
    ) {
        val children = mutableListOf<Category>()

        predictionCategory.children.forEach { childPrediction ->
            val id = getCategoryIdUseCase.getCategoryId(childPrediction.id)
            val category = categoriesTree[id]!!

            children += category.copy()

            mapRecommendedSubCategory(
                map = map,
                predictionCategory = childPrediction,
                categoriesTree = categoriesTree
            )
        }
        // Re-resolves the id the caller already resolved; the resolved id, not the raw prediction
        // id, is the key.
        map[getCategoryIdUseCase.getCategoryId(predictionCategory.id)] = children
    }

    suspend fun predictions(): Map<CategoryId, MutableList<Category>> {

        return withContext(coroutineDispatchers.io) {

            runCatching {
                // Returning here leaves the stored recommendations unchanged.
                val adId = postingStorage.adId() ?: return@runCatching emptyMap()
                val predictions = apiManagerType.predictions(adId)
                val categoriesTree =
                    categoriesRepository.getCategoriesMap(withoutEmpty = false)

                val recommendations =
                    buildRecommendationCategoryTreeForEachPredictedCategory(
                        prediction = predictions,
                        categoriesTree = categoriesTree
                    )

                // The cache is updated only when the whole build succeeds; failures return an
                // empty map without touching storage.
                postingStorage.setRecommendedCategories(recommendations)
                return@runCatching recommendations

            }.getOrDefault(emptyMap())
        }
    }
}
