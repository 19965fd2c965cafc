/*
 * Backs the category home tab. loadCategories stores the screen context and publishes the mapped
 * top-level categories through state. The click handlers read that stored context to send
 * analytics and then navigate through the router. filterMap and categoriesTree are lateinit and
 * set only in loadCategories, so it must run before any click handler. onEvent only refreshes the
 * category cache and leaves state unchanged.
 */
package classifieds.yalla.categories_presentation.delegate

import android.os.Parcelable
import app.navigation.MultiModuleRouter
import analytics.CategoryAnalytics
import categories.mapper.CategoryHomeMapper
import categories.model.AllCategoriesClick
import categories.model.CategoryHomeModel
import categories.model.CategoryItemsModel
import classifieds.yalla.categories.domain.usecase.GetTopLevelCategoriesUseCase
import classifieds.yalla.categories.domain.usecase.RefreshCategoriesUseCase
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.shared.core.exception.exceptionsHandler
import common.model.Identifiable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CategoryHomeDelegateImpl(
    private val getTopLevelCategoriesUseCase: GetTopLevelCategoriesUseCase,
    private val clearCacheUseCase: RefreshCategoriesUseCase,
    private val categoryHomeMapper: CategoryHomeMapper,
    private val categoryAnalytics: CategoryAnalytics,
    private val multiModuleRouter: MultiModuleRouter
) : CategoryHomeDelegate {

    /**
     * Starts as an empty CategoryItemsModel and keeps it until a load completes.
     */
    private val mutableState = MutableStateFlow(CategoryItemsModel())
    override val state: StateFlow<CategoryItemsModel> = mutableState
    private var screenName = ""
    private var locale = ""
    private var referrer = ""
    private var savedParcelable: Parcelable? = null
    /**
     * Reading this before loadCategories throws UninitializedPropertyAccessException.
     */
    private lateinit var filterMap: Map<String, String>
    private lateinit var categoriesTree: List<CategoryIdModel>

    override fun onCategoryClick(category: Identifiable) {
        // AllCategoriesClick goes to the business handler, and every other item is cast to
        // CategoryHomeModel, so any other Identifiable throws ClassCastException.
        if (category is AllCategoriesClick) {
            onBusinessCategoryClick()
        } else {
            val categoryClick = (category as CategoryHomeModel).category
            categoryAnalytics.trackCategoryClick(
                screen = screenName,
                source = "category_tab",
                targetLevel = "level_1",
                targetValue = categoryClick.categoryId,
                filterParams = filterMap,
                categoryTreeForAnalytics = categoriesTree,
                feedName = referrer
            )
            // Throws NullPointerException if loadCategories stored a null parcelable; the search
            // opens with the clicked id as the only category in the list.
            multiModuleRouter.goToSearchScreen(savedParcelable!!, listOf(categoryClick.categoryId), 1, 1L, true)
        }
    }

    override fun onAllCategoriesClick() {
        categoryAnalytics.trackAllCategoriesClick(
            screen = screenName,
            source = "category_tab",
            element = "all",
            category = categoriesTree.firstOrNull() ?: CategoryModel.rootCategory(),
            query = locale,
            filterParams = filterMap,
            feedName = referrer
        )
        multiModuleRouter.goToChat(savedParcelable!!, screenName, referrer)
    }

    override fun onEvent(scope: CoroutineScope) {
        // Runs in the caller's scope, so cancelling that scope cancels the refresh.
        scope.launch { clearCacheUseCase.refresh() }
    }

    override suspend fun loadCategories(
        scope: CoroutineScope,
        locale: String,
        referrer: String,
        screenName: String,
        savedParcelable: Parcelable?,
        filterMap: Map<String, String>,
        categoriesTree: List<CategoryIdModel>
    ) {
        // The context is stored before the fetch, so click handlers still have it if the fetch
        // then fails.
        this.locale = locale
        this.referrer = referrer
        this.screenName = screenName
        this.savedParcelable = savedParcelable
        this.filterMap = filterMap
        this.categoriesTree = categoriesTree
        exceptionsHandler({
            // Fetching and mapping run on the IO dispatcher; if either throws, the assignment is
            // skipped and the previous state stays.
            mutableState.value = withContext(Dispatchers.IO) {
                val categories = getTopLevelCategoriesUseCase.getTopLevelCategories(false)
                categoryHomeMapper.mapCategories(categories.map { it.toPresentationCategory() })
            }
        })
    }

    override fun onBusinessCategoryClick() {
        categoryAnalytics.trackLinkClick(screenName, "category_tab", "link", 300094)
        multiModuleRouter.closeScreen()
    }
}
