/*
 * Drives a category picker screen through Orbit MVI: the container starts with an empty
 * CategoriesState, loads categories plus business-profile availability into it, and reports
 * success or failure as the screen status. Clicks on categories either drill down, return the
 * choice through the event bus when opened from a filter, or open search with an updated filter,
 * each via a CategoriesEffect the view handles. Back presses walk the stored parent-id stack
 * upward until it is empty, then close the screen. Every path reads the bundle, so setBundle must
 * run before loading or any click.
 */
package classifieds.yalla.features.category.presentation.top

import base.BaseViewModel
import classifieds.yalla.features.business.data.GetBusinessProfilesCountUseCase
import classifieds.yalla.features.business.data.IsBusinessProfileAvailableUseCase
import classifieds.yalla.features.category.domain.use_cases.GetCategoriesFromLowestLevelIdsUseCase
import classifieds.yalla.features.category.domain.use_cases.GetTopLevelCategoriesUseCase
import classifieds.yalla.features.category.domain.use_cases.IsMapSearchAvailableUseCase
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.category.shared.models.toCategoryModels
import classifieds.yalla.features.category.shared.models.toFeedType
import classifieds.yalla.features.filter.data.CategoriesOrdersOperations
import classifieds.yalla.features.tracking.analytics.CategoriesAnalytics
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventBusEvent
import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import classifieds.yalla.shared.presentation.viewmodel.conductor.container
import errors.ExceptionHandler
import events.CategoryChosenEvent
import kotlinx.coroutines.coroutineScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

internal class TopCategoriesViewModel(
    exceptionHandler: ExceptionHandler,
    private val isMapSearchAvailableUseCase: IsMapSearchAvailableUseCase,
    private val eventBus: EventBus,
    private val categoriesAnalytics: CategoriesAnalytics,
    private val categoriesOrdersOperations: CategoriesOrdersOperations,
    private val getTopLevelCategoriesUseCase: GetTopLevelCategoriesUseCase,
    private val getCategoriesFromLowestLevelIdsUseCase: GetCategoriesFromLowestLevelIdsUseCase,
    private val getBusinessProfilesCountUseCase: GetBusinessProfilesCountUseCase,
    private val isBusinessProfileAvailableUseCase: IsBusinessProfileAvailableUseCase
) : BaseViewModel(), ContainerHost<CategoriesState, CategoriesEffect> {

    /**
     * Set only by setBundle; reading it earlier, including in loadCategories, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: TopCategoriesBundle

    /**
     * Built from an initial empty state, a block that installs the exception handler, and a block
     * that starts the first category load.
     */
    override val container: Container<CategoriesState, CategoriesEffect> = container(
        CategoriesState(),
        {
            this.exceptionHandler = exceptionHandler
        },
        {
            loadCategories()
        }
    )

    fun onCategoryClick(category: CategoryModel) = intent {
        handleCategoryClick(category)
    }

    fun onBackPressed() = intent {
        // allParentIds acts as a stack of visited parent ids. Example: with [5, 12], id 12 is
        // popped and the screen shows the children of whichever shown category lists a child with
        // id 12; with no match it falls back to the top-level list.
        if (state.allParentIds.isEmpty()) {
            //exit
            postSideEffect(CategoriesEffect.CloseScreen)
        } else {
            //get upper parent id
            val upperParentId = state.allParentIds.last()

            //define parent category by upper parent id
            val list = state.categories.find { category ->
                category.hasChildren && category.children.find { it.categoryId.id == upperParentId } != null
            }?.children

            //set parent id for div list
            if (list?.isNotEmpty() == true) {
                // The new parent is taken from the first child's parentCategoryId and stays null
                // when that child has none.
                reduce {
                    state.copy(
                        parent = list.first().parentCategoryId?.let { CategoryIdModel(it) },
                        categories = list,
                        allParentIds = state.allParentIds.toMutableList().apply {
                            // Removes the last id from a fresh mutable copy, so the list held by
                            // the previous state is not changed.
                            removeLast()
                        }
                    )
                }
            } else {
                //remove parent id for last time and show top categories
                reduce {
                    // Restores the top-level list kept in divCategories and clears the whole stack
                    // at once.
                    state.copy(
                        categories = state.divCategories,
                        allParentIds = emptyList(),
                        parent = null
                    )
                }
            }
        }
    }

    /**
     * The field is assigned right away, while the categoriesType update is queued as an intent and
     * lands in state later.
     */
    fun setBundle(bundle: TopCategoriesBundle) {
        this.bundle = bundle
        intent {
            reduce {
                state.copy(
                    categoriesType = bundle.categoryType
                )
            }
        }
    }

    /**
     * Logs the tap before navigating; bundle must already be set because analyticsScreen is read
     * here.
     */
    fun onBusinessCategoryClick() = intent {
        categoriesAnalytics.trackEvent(
            analyticsScreen = bundle.analyticsScreen,
            analyticsType = "category_menu",
            analyticsSubType = "link"
        )

        postSideEffect(CategoriesEffect.NavigateToBusinessList)
    }

    /**
     * Repeats the full load, so both categories and business availability are fetched again and
     * the status is recomputed.
     */
    fun onRetryPressed() = intent {
        loadCategories()
    }

    private suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.handleCategoryClick(
        category: CategoryModel
    ) {
        // Categories with children open a deeper level; leaves either return the selection to the
        // filter caller or start a search.
        if (category.hasChildren) {
            // Only one id is passed, so the analytics subtype here is always "level_1".
            trackAndSelectCategory(listOf(category.categoryId), category)  //if has children, then its like select category
        } else {
            if (bundle.fromFilter) {
                postCategoriesSelected(listOf(category))
            } else {
                goSearch(
                    categories = listOf(category),
                    category = category
                )
            }
        }
    }

    private suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.loadCategories() {
        // Loading status is set first so the view shows progress until the final status replaces
        // it.
        reduce { state.setToLoading() }

        // The two requests run one after the other, not in parallel, and both always run because
        // each result is stored before the && is evaluated; one failure still lets the other
        // update state.
        val allFetched = coroutineScope {
            val isCategoriesFetched = fetchCategories()
            val isBusinessCountFetched = isBusinessProfileAvailable()
            isCategoriesFetched && isBusinessCountFetched
        }
        // Success needs both requests to succeed; any failure gives Failure, which enables the
        // retry path.
        val newStatus = when {
            allFetched -> ScreenContentStatus.Success
            else -> ScreenContentStatus.Failure
        }
        reduce { state.setStatus(newStatus) }
    }

    private suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.isBusinessProfileAvailable(): Boolean {
        // The result counts as success when a non-null value came back; failures also post
        // ShowServiceUnavailable with the message or an empty string.
        return executeUseCase { isBusinessProfileAvailableUseCase() }
            .onSuccess { isAvailable ->
                if (!bundle.fromSearchTopCategory && !bundle.fromFilter && !bundle.fromFilterParam) {
                    reduce { state.setBusinessCategoryAvailability(isAvailable) }
                } else {
                    reduce { state.setBusinessCategoryUnavailable() }
                }
            }
            .onFailure { throwable -> postSideEffect(CategoriesEffect.ShowServiceUnavailable(throwable.message.orEmpty())) }
            .getOrNull() != null
    }

    private suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.fetchBusinessProfilesCount(): Boolean {
        return executeUseCase { getBusinessProfilesCountUseCase() }
            .onSuccess { count ->
                reduce { state.setBusinessProfilesCount(count) }
            }
            .onFailure { throwable ->
                postSideEffect(CategoriesEffect.ShowServiceUnavailable(throwable.message.orEmpty()))
            }
            .getOrNull() != null
    }

    private suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.fetchCategories(): Boolean {
        return executeUseCase {
            // A filter caller, or a device with no stored category orders, gets the plain
            // top-level tree; otherwise the list is rebuilt from the stored lowest-level ids.
            if (bundle.fromFilter || !categoriesOrdersOperations.hasCategoriesOrders()) {
                getTopLevelCategoriesUseCase(
                    hideEmptyCategories = bundle.withoutEmptyCategories
                ).toCategoryModels()
            } else {
                getCategoriesFromLowestLevelIdsUseCase(
                    categoryIds = categoriesOrdersOperations.getCategoriesOrders(),
                    hideEmptyCategories = bundle.withoutEmptyCategories
                ).toCategoryModels()
            }
        }
            .onSuccess { categories ->
                reduce { state.setCategories(categories) }
            }
            .onFailure { throwable -> postSideEffect(CategoriesEffect.ShowServiceUnavailable(throwable.message.orEmpty())) }
            .getOrNull() != null
    }

    private suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.trackAndSelectCategory(
        categoryIds: List<CategoryIdModel>,
        category: CategoryModel
    ) {
        categoriesAnalytics.trackCategory(
            analyticsScreen = bundle.analyticsScreen,
            analyticsType = "category_menu",
            analyticsSubType = "level_${categoryIds.size}",
            target = category.categoryId,
            action = "select",
            parameter = bundle.filter,
            source = bundle.feedName
        )

        // Carries the bundle's context forward so the next level keeps the same filter,
        // preselection, analytics screen and flags.
        postSideEffect(
            CategoriesEffect.NavigateToNextCategory(
                fromFilter = bundle.fromFilter,
                parentCategory = category,
                preSelectedCategoryIds = bundle.preSelectedCategoriesTree,
                categories = categoryIds,
                filter = bundle.filter,
                analyticsScreen = bundle.analyticsScreen,
                withoutEmptyCategories = bundle.withoutEmptyCategories,
                extra = bundle.extra,
                feedName = bundle.feedName,
                fromFilterParam = bundle.fromFilterParam
            )
        )
    }

    /**
     * Close the flow and go to search screen with selected categories + current filter
     */
    private suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.goSearch(
        categories: List<CategoryModel>,
        category: CategoryModel
    ) {
        categoriesAnalytics.trackCategory(
            analyticsScreen = bundle.analyticsScreen,
            analyticsType = "category_menu",
            analyticsSubType = "level_${categories.size}",
            target = category.categoryId,
            parameter = bundle.filter,
            source = bundle.feedName
        )

        // Replaces only the categories of the current filter with the ids of the chosen list;
        // other filter fields are kept.
        val newFilter = bundle.filter.copy(
            categories = categories.map { category -> category.categoryId }
        )

        // The feed type comes from the last category in the list, which for a single click is the
        // clicked leaf.
        val feedType = categories.last().feedType.toFeedType()

        // The feed type decides whether the map search screen is offered instead of returning to
        // the closest parent.
        val isMapSearchAvailable = isMapSearchAvailableUseCase(feedType)

        if (isMapSearchAvailable) {
            postSideEffect(
                CategoriesEffect.NavigateToMapSearchWithFilter(
                    filter = newFilter,
                    currentTabId = 1
                )
            )
        } else {
            postSideEffect(
                CategoriesEffect.GoToClosestParentWithFilter(
                    filter = newFilter,
                    currentTabId = 1
                )
            )
        }
    }

    /**
     * Post categories selected to event bus, then close the flow
     */
    private suspend fun SimpleSyntax<CategoriesState, CategoriesEffect>.postCategoriesSelected(categories: List<CategoryModel>) {
        // The chosen categories and the bundle's extra go out through the event bus before the
        // screen closes, so whichever screen is listening gets the choice.
        eventBus.post(
            type = EventBusEvent.categoryChosen(),
            data = CategoryChosenEvent(
                selectedCategories = categories,
                extra = bundle.extra,
            )
        )

        //close current screen
        postSideEffect(CategoriesEffect.CloseScreen)
    }

}
