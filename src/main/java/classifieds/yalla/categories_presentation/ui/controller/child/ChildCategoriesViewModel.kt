/*
 * Drives a child-category picker screen. On creation it loads a parent category and that parent's
 * children at the same time, then exposes them, a loading flag and an error state to the view as
 * StateFlows. setBundle must run before onCreate or any click, because every load, search and
 * navigation step reads the lateinit bundle. Search filters the cached originalCategories in
 * memory without reloading. A click does one of three things, depending on the bundle's filter
 * flags: it opens a deeper level with a longer id tree, hands the tree to search, or resolves the
 * ids, posts them on an event queue and restarts the app.
 */
package classifieds.yalla.categories_presentation.ui.controller.child

import toast.Toaster
import categories.CategoriesOrdersStore
import categories.model.CategoryParamResultEvent
import categories.model.toIdModel
import categories.model.toIdModels
import category.CategoryId
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetDefaultChildCategoriesUseCase
import classifieds.yalla.features.category.domain.use_cases.GetSortedCategoriesFromLowestLevelUseCase
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategories
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import common.model.ErrorUiState
import analytics.CategoryAnalytics
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChildCategoriesViewModel(
    private val tabMenuRouter: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val toaster: Toaster,
    private val eventBus: EventBus,
    private val categoriesOrdersOperations: CategoriesOrdersStore,
    private val categoryAnalytics: CategoryAnalytics,
    private val getSortedCategoriesFromLowestLevelUseCase: GetSortedCategoriesFromLowestLevelUseCase,
    private val getDefaultChildCategoriesUseCase: GetDefaultChildCategoriesUseCase,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase
) : BaseViewModel(), BackPressHandler {

    companion object

    /**
     * Assigned only in setBundle. Reading it earlier throws UninitializedPropertyAccessException,
     * so loading and clicks depend on setBundle having run first.
     */
    @set:JvmName("assignBundle")
    private lateinit var bundle: ChildCategoriesBundle

    /**
     * Holds both the full list (originalCategories) and the visible list (categories), so clearing
     * a search restores the full list without a reload.
     */
    private val mutableState = MutableStateFlow(ChildCategoriesState())
    val state: StateFlow<ChildCategoriesState> = mutableState

    /**
     * Set true at the start of loadCategories; the success path and the error path both reset it
     * to false.
     */
    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoading

    /**
     * Only loadCategories' error path writes this.
     */
    private val mutableErrorState = MutableStateFlow(ErrorUiState())
    val errorState: StateFlow<ErrorUiState> = mutableErrorState

    /**
     * Passes the loaded parent itself with allInCategory true, so the click never drills down even
     * when the parent has children. It relies on a load having filled parentCategory.
     */
    fun onSelectAllPressed() {
        onCategoryClickInternal(state.value.parentCategory, true)
    }

    fun onCategoryClicked(category: CategoryModel) {
        onCategoryClickInternal(category, false)
    }

    /**
     * Only the state's selectedCategoriesTree is seeded from preSelectedCategoriesTree. The click
     * path instead extends bundle.selectedCategoriesTree.
     */
    fun setBundle(bundle: ChildCategoriesBundle) {
        this.bundle = bundle
        mutableState.value = mutableState.value.copy(
            selectedCategoriesTree = bundle.preSelectedCategoriesTree
        )
    }

    /**
     * Back always jumps to the navigator's root rather than the previous level, and reports the
     * press as handled.
     */
    override fun onBackPressed(): Boolean {
        tabMenuRouter.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // The first load runs in presenterScope, while retries and clicks use viewScope.
        presenterScope.launch {
            loadCategories()
        }
    }

    /**
     * Matching is a case-insensitive substring test on the name, always run against
     * originalCategories, so widening the query works again. For example, "car" keeps both "Cars"
     * and "Scarves".
     */
    fun onSearchTextChanged(query: String) {
        val newCategories = if (query.isEmpty()) {
            state.value.originalCategories
        } else {
            state.value.originalCategories.filter { it.name.contains(query, true) }
        }
        mutableState.value = mutableState.value.copy(categories = newCategories, query = query)
    }

    /**
     * Runs in a coroutine because the goBack branch suspends while it looks up category ids.
     */
    private fun onCategoryClickInternal(category: CategoryModel, allInCategory: Boolean) {
        viewScope.launch {
            // The clicked id is appended to the bundle's tree, unless "all in" picks the parent the
            // tree already ends with. Analytics uses its size as the level, so a 2-id tree plus the
            // click logs "level_3".
            val newChildCategoryTree = if (allInCategory && bundle.selectedCategoriesTree.lastOrNull() == category.categoryId) {
                bundle.selectedCategoriesTree
            } else {
                bundle.selectedCategoriesTree + category.categoryId
            }
            // Drills down only for a category with children on a normal click. Otherwise
            // fromFilterParam is checked before fromFilter: fromFilterParam opens search flagged
            // as filter-param, fromFilter returns the tree through goBack, and plain browsing
            // opens search without the flag.
            if (category.hasChildren && !allInCategory) {
                openSubcategories(newChildCategoryTree, category)
            } else {
                if (bundle.fromFilterParam) {
                    selectCategory(true, newChildCategoryTree, category)
                } else if (bundle.fromFilter) {
                    goBack(newChildCategoryTree)
                } else {
                    selectCategory(false, newChildCategoryTree, category)
                }
            }
        }
    }

    /**
     * Reruns the same load after an error.
     */
    fun onRetryPressed() {
        viewScope.launch {
            loadCategories()
        }
    }

    private suspend fun loadCategories() {
        // A failure in either fetch leaves coroutineScope, cancels the other fetch and reaches
        // onError. onError sets exactly one of the two error flags, based on whether the throwable
        // is a NetworkException, and logs it.
        exceptionsHandler(block = {
            mutableLoading.value = true
            coroutineScope {
                // Both fetches start before either is awaited, so they run concurrently.
                val loadParentCategory = async { fetchParentCategory() }
                val loadCategories = async { fetchCategories() }

                val categories = loadCategories.await()
                // Awaiting the same Deferred twice returns the same result, so the parent is
                // fetched only once. The search box appears from ten categories up: 9 gives false,
                // 10 gives true.
                mutableState.value = mutableState.value.copy(
                    parentCategory = loadParentCategory.await(),
                    categories = categories,
                    originalCategories = categories,
                    toolbarTitle = loadParentCategory.await().name,
                    searchInputVisible = categories.size > 9
                )
            }
            mutableLoading.value = false
        }, onError = {
            val isNetworkError = it is NetworkException
            mutableErrorState.value = mutableErrorState.value.copy(
                showNetworkErrorMessage = isNetworkError,
                showUnknownErrorMessage = !isNetworkError,
            )
            mutableLoading.value = false
            RxErrorReporter.logThrowable(it, RxCrimeScene.defaultScene())
        })
    }

    /**
     * Looks up the single parent id and takes the first result. An empty result makes first()
     * throw NoSuchElementException, which loadCategories shows as the unknown-error state.
     */
    private suspend fun fetchParentCategory(): CategoryModel {
        return getCategoriesFromIdsUseCase.getCategoriesFromIds(
            listOf(bundle.parentCategoryId.toIdModel()),
            bundle.withoutEmptyCategories
        ).toPresentationCategories().first()
    }

    private suspend fun fetchCategories(): List<CategoryModel> {
        // Stored category orders are applied only for regular browsing with original counters off
        return if (bundle.isOriginalCounters || bundle.fromFilter || !categoriesOrdersOperations.hasCategoriesOrders()) {
            // Any one of the three conditions picks this default order; the sorted branch needs
            // stored orders to exist as well.
            getDefaultChildCategoriesUseCase.getDefaultChildCategories(
                bundle.parentCategoryId.toIdModel(),
                bundle.withoutEmptyCategories,
            )
        } else {
            getSortedCategoriesFromLowestLevelUseCase(
                bundle.parentCategoryId.toIdModel(),
                categoriesOrdersOperations.getCategoriesOrders() as List<CategoryId>,
                bundle.withoutEmptyCategories
            )
        }.toPresentationCategories()
    }

    /**
     * The logged level is the tree size, which already includes the clicked id. The full tree, not
     * just the clicked id, is passed on to search.
     */
    private fun selectCategory(fromFilterParam: Boolean, categories: List<CategoryIdModel>, categoryModel: CategoryModel) {
        categoryAnalytics.trackCategoryClick(
            bundle.analyticsScreen,
            "category_menu",
            "level_${categories.size}",
            categoryModel.categoryId,
            filterParams = bundle.filterQueryMap,
            categoryTreeForAnalytics = bundle.filterCategoryTree,
            feedName = bundle.feedName,
        )
        multiModuleRouter.goToSearchFromCategories(
            bundle.filter,
            categories,
            categoryModel,
            1,
            fromFilterParam
        )
    }

    /**
     * Logs with action "select" to mark a drill-down, then navigates through goToChatList. It
     * passes both the original preselected tree and the extended tree, and forwards every bundle
     * flag so the next level takes the same branches.
     */
    private fun openSubcategories(newChildCategoryTree: List<CategoryIdModel>, clickedCategory: CategoryModel) {
        categoryAnalytics.trackCategoryClick(
            bundle.analyticsScreen,
            "category_menu",
            "level_${newChildCategoryTree.size}",
            clickedCategory.categoryId,
            action = "select",
            filterParams = bundle.filterQueryMap,
            categoryTreeForAnalytics = bundle.filterCategoryTree,
            feedName = bundle.feedName,
        )
        multiModuleRouter.goToChatList(
            bundle.preSelectedCategoriesTree,
            newChildCategoryTree,
            clickedCategory.categoryId,
            bundle.filter,
            bundle.fromFilter,
            bundle.feedName,
            bundle.analyticsScreen,
            bundle.withoutEmptyCategories,
            bundle.extra,
            bundle.fromFilterParam,
            bundle.isOriginalCounters
        )
    }

    /**
     * Resolves the tree's ids to categories with the empty-category filter turned off. It then
     * registers them, together with bundle.extra, on the DEFAULT_FILTER_CATEGORY_CHOSEN_EVENT
     * queue, and only after that restarts the app through the router.
     */
    private suspend fun goBack(selectedCategoriesTree: List<CategoryIdModel>) {
        val selectedCategories = getCategoriesFromIdsUseCase.getCategoriesFromIds(
            selectedCategoriesTree.toIdModels(),
            false
        ).toPresentationCategories()
        eventBus.register(
            QueueRegistry.instance.getQueue(
                "DEFAULT_FILTER_CATEGORY_CHOSEN_EVENT",
                CategoryParamResultEvent::class.java,
                true
            ), CategoryParamResultEvent(
                selectedCategories,
                bundle.extra
            )
        )
        multiModuleRouter.restartApp()
    }
}
