/*
 * Drives a screen listing top-level categories. On create it loads the categories, the
 * business-profile count and business-profile availability in parallel, and writes them into a
 * single state flow; separate flows carry the loading flag and the error flags. Nearly every
 * method reads the lateinit bundle, so setBundle has to run first. A click on a category either
 * opens a deeper category list, returns the category as a filter result and closes the screen, or
 * opens search. Retry reruns the same load.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import toast.Toaster
import categories.CategoriesOrdersStore
import categories.model.CategoryParamResultEvent
import analytics.CategoryAnalytics
import common.model.ErrorUiState
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import classifieds.yalla.categories.domain.usecase.GetBusinessProfilesCountUseCase
import business.BusinessProfileChecker
import classifieds.yalla.categories.domain.usecase.GetSortedTopCategoriesFromLowestLevelIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetTopLevelCategoriesUseCase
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
import classifieds.yalla.shared.core.rx.logThrowable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TopCategoriesViewModel(
    private val tabMenuRouter: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val eventBus: EventBus,
    private val categoryAnalytics: CategoryAnalytics,
    private val categoriesOrdersOperations: CategoriesOrdersStore,
    private val getTopLevelCategoriesUseCase: GetTopLevelCategoriesUseCase,
    private val getSortedTopCategoriesFromLowestLevelIdsUseCase: GetSortedTopCategoriesFromLowestLevelIdsUseCase,
    private val getBusinessProfilesCountUseCase: GetBusinessProfilesCountUseCase,
    private val getBusinessProfileAvailableUseCase: BusinessProfileChecker,
    private val toaster: Toaster,
) : BaseViewModel(), BackPressHandler {

    /**
     * Assigned only in setBundle. Because it is lateinit, any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: TopCategoriesBundle

    private val _state = MutableStateFlow(TopCategoriesState())
    val state: StateFlow<TopCategoriesState> = _state

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorState = MutableStateFlow(ErrorUiState())
    val errorState: StateFlow<ErrorUiState> = _errorState

    /**
     * The analytics level is "level_" plus the list size. handleCategoryClick always passes a
     * one-element list, so this path reports "level_1". The router receives only the ids of the
     * list plus the clicked category itself.
     */
    private fun openSearchFromCategories(categories: List<CategoryModel>, category: CategoryModel) {
        categoryAnalytics.trackCategoryClick(
            screen = bundle.analyticsScreen,
            source = "category_menu",
            targetLevel = "level_${categories.size}",
            targetValue = category.categoryId,
            filterParams = bundle.filterQueryMap,
            categoryTreeForAnalytics = bundle.filterCategoryTree,
            feedName = bundle.feedName,
        )

        multiModuleRouter.goToSearchFromCategories(
            bundle.filter,
            categories.map { it.categoryId },
            category,
            1,
            false
        )
    }

    /**
     * Unlike the search path, this click is tracked with action "select". The next list gets the
     * chosen ids and the bundle's flags, so it keeps the same filter, feed and counter context.
     */
    private fun openCategoryList(categories: List<CategoryIdModel>, category: CategoryModel) {
        categoryAnalytics.trackCategoryClick(
            screen = bundle.analyticsScreen,
            source = "category_menu",
            targetLevel = "level_${categories.size}",
            targetValue = category.categoryId,
            action = "select",
            filterParams = bundle.filterQueryMap,
            categoryTreeForAnalytics = bundle.filterCategoryTree,
            feedName = bundle.feedName,
        )

        multiModuleRouter.goToChatList(
            bundle.preSelectedCategoriesTree,
            categories,
            category.categoryId,
            bundle.filter,
            bundle.fromFilter,
            bundle.feedName,
            bundle.analyticsScreen,
            bundle.withoutEmptyCategories,
            bundle.extra,
            bundle.fromFilterParam,
            bundle.isOriginalCounters,
        )
    }

    /**
     * Returns false without calling the checker when the screen was opened from the search top
     * category, from a filter or from a filter param. Only in other cases is the checker asked.
     */
    private suspend fun checkBusinessProfileAvailable(): Boolean =
        if (bundle.fromSearchTopCategory || bundle.fromFilter || bundle.fromFilterParam) {
            false
        } else {
            getBusinessProfileAvailableUseCase.isBusinessProfileAvailable()
        }


    /**
     * The three requests run concurrently inside coroutineScope. If one fails, the scope cancels
     * the others and the exception goes to onError. State is therefore written only when all three
     * succeed, and any earlier error flags are cleared on success.
     */
    private suspend fun loadCategories() {
        exceptionsHandler(
            block = {
                _isLoading.value = true

                coroutineScope {
                    val categoryList = async {
                        fetchCategories()
                    }

                    val businessProfilesCount = async { getBusinessProfilesCountUseCase() }
                    val isBusinessProfileAvailable = async { checkBusinessProfileAvailable() }

                    // The awaits run in order, and the state is replaced with one copy, so
                    // observers never see a partially updated result.
                    _state.value = _state.value.copy(
                        categories = categoryList.await(),
                        businessProfilesCount = businessProfilesCount.await(),
                        isBusinessProfileAvailable = isBusinessProfileAvailable.await()
                    )
                }

                _errorState.value = ErrorUiState()
                _isLoading.value = false
            },
            onError = { throwable ->
                val isNetworkException = throwable is NetworkException
                _errorState.value = _errorState.value.copy(
                    showNetworkErrorMessage = isNetworkException,
                    showUnknownErrorMessage = !isNetworkException,
                )
                _isLoading.value = false

                logThrowable(
                    throwable = throwable,
                    crimeScene = RxCrimeScene.get()
                )
            }
        )
    }

    /**
     * Chooses the data source. Original-counter mode and filter mode always skip the stored
     * ordering. Otherwise stored orders are used if they exist, and the plain top-level list is
     * used if they don't. For example, fromFilter = true with stored orders still yields the
     * unsorted top-level list.
     */
    private suspend fun fetchCategories(): List<CategoryModel> = (if (bundle.isOriginalCounters || bundle.fromFilter) {
        getTopLevelCategoriesUseCase.getTopLevelCategories(
            withoutEmptyCategories = bundle.withoutEmptyCategories
        )
    } else if (categoriesOrdersOperations.hasCategoriesOrders()) {
        getSortedTopCategoriesFromLowestLevelIdsUseCase.getSortedTopCategories(
            categoriesOrders = categoriesOrdersOperations.getCategoriesOrders(),
            withoutEmptyCategories = bundle.withoutEmptyCategories
        )
    } else {
        getTopLevelCategoriesUseCase.getTopLevelCategories(
            withoutEmptyCategories = bundle.withoutEmptyCategories
        )
    }).toPresentationCategories()

    /**
     * Posts the chosen categories together with bundle.extra to the queue registered under that
     * name. It then closes the screen through onBackPressed, which pops the tab router to its
     * root.
     */
    private fun publishCategoryFilterChosen(categories: List<CategoryModel>) {
        val queue = QueueRegistry.getQueue(
            "DEFAULT_FILTER_CATEGORY_CHOSEN_EVENT",
            CategoryParamResultEvent::class.java,
            true
        )
        eventBus.register(queue, CategoryParamResultEvent(categories, bundle.extra))
        onBackPressed()
    }

    /**
     * The order of these checks matters: a category with children always drills down, even in
     * filter mode. Only leaf categories are returned to the filter or opened in search.
     */
    private fun handleCategoryClick(category: CategoryModel) {
        if (category.hasChildren) {
            openCategoryList(listOf(category.categoryId), category)
        } else if (bundle.fromFilter) {
            publishCategoryFilterChosen(listOf(category))
        } else {
            openSearchFromCategories(listOf(category), category)
        }
    }

    fun onCategoryClick(category: CategoryModel) {
        viewScope.launch {
            handleCategoryClick(category)
        }
    }

    fun onRetryPressed() {
        viewScope.launch {
            loadCategories()
        }
    }

    /**
     * Also copies the preselected tree into the state, so the UI can show the earlier selection
     * before categories load.
     */
    fun setBundle(bundle: TopCategoriesBundle) {
        this.bundle = bundle
        _state.value = _state.value.copy(
            selectedCategoriesTree = bundle.preSelectedCategoriesTree
        )
    }

    /**
     * Always consumes the back press and returns to the root of the tab router instead of popping
     * a single screen.
     */
    override fun onBackPressed(): Boolean {
        tabMenuRouter.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // The first load is launched in presenterScope, while retries and clicks launch in
        // viewScope.
        presenterScope.launch {
            loadCategories()
        }
    }

    fun onTermsClick() {
        // The link click is tracked before navigation, using the same "category_menu" source as
        // category clicks.
        categoryAnalytics.trackLinkClick(
            screen = bundle.analyticsScreen,
            source = "category_menu",
            action = "link"
        )
        multiModuleRouter.goToTerms()
    }
}
