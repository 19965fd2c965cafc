/*
 * Drives one level of a category picker: on creation it loads the child categories of the bundle's
 * parent, and then the parent itself, moving the screen status from Loading to Success or Failure.
 * Clicks go through onCategoryClickInternal, which builds the selected id path and chooses one of
 * four outcomes: drill into a deeper level, search and close the flow, return the choice over the
 * event bus, or open a search. All of these read the bundle, so setBundle has to be called before
 * loading or any click. Fetch failures go to the container's exception handler and are also posted
 * as ShowError side effects.
 */
package classifieds.yalla.features.category.presentation.child

import classifieds.yalla.features.category.domain.use_cases.GetCategoriesFromIdsUseCase
import classifieds.yalla.features.category.domain.use_cases.GetDefaultChildCategoriesUseCase
import classifieds.yalla.features.category.domain.use_cases.GetSortedCategoriesFromLowestLevelUseCase
import classifieds.yalla.features.category.domain.use_cases.IsMapSearchAvailableUseCase
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.category.shared.models.toCategoryModels
import classifieds.yalla.features.category.shared.models.toFeedType
import classifieds.yalla.features.filter.data.CategoriesOrdersOperations
import classifieds.yalla.features.tracking.analytics.CategoriesAnalytics
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventTypes
import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import classifieds.yalla.shared.presentation.viewmodel.conductor.container
import errors.AppExceptionHandler
import events.CategoryChosenEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import mapping.toDomainId
import mapping.toDomainIds
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.blockingIntent
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import viewmodel.ConductorViewModel

class ChildCategoriesViewModel(
    exceptionHandler: AppExceptionHandler,
    private val eventBus: EventBus,
    private val categoriesOrdersOperations: CategoriesOrdersOperations,
    private val categoriesAnalytics: CategoriesAnalytics,
    private val getSortedCategoriesFromLowestLevelUseCase: GetSortedCategoriesFromLowestLevelUseCase,
    private val getDefaultChildCategoriesUseCase: GetDefaultChildCategoriesUseCase,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val isMapSearchAvailableUseCase: IsMapSearchAvailableUseCase,
) : ConductorViewModel(), ContainerHost<ChildCategoriesState, ChildCategoriesSideEffect> {

    /**
     * Read by loading and by every click path, so setBundle must run before them; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ChildCategoriesBundle

    /**
     * The settings pass the app exception handler into the container, where the fetch helpers
     * later look it up from the coroutine context; onCreate starts the initial load.
     */
    override val container: Container<ChildCategoriesState, ChildCategoriesSideEffect> = container(
        initialState = ChildCategoriesState(),
        settings = {
            this.exceptionHandler = exceptionHandler
        },
        onCreate = {
            loadCategories()
        }
    )

    fun onAllInCategoryClick() = intent {
        // Uses the parent category stored by fetchParentCategory, so this click acts on the whole
        // current level instead of a single child.
        onCategoryClickInternal(state.parentCategory, allInCategory = true)
    }

    fun onBackPressed() = intent {
        // Matches the current status against Loading, so back presses are ignored while a load is
        // running and close the screen otherwise.
        when (ScreenContentStatus.Loading) {
            state.status -> Unit
            else -> postSideEffect(ChildCategoriesSideEffect.Close)
        }
    }

    fun onCategoryClick(category: CategoryModel) = intent {
        onCategoryClickInternal(category, allInCategory = false)
    }

    fun onSearchTextChanged(query: String) {
        // Uses blockingIntent so the query is in state by the time this returns, which keeps a
        // text field in step with fast typing.
        blockingIntent {
            reduce {
                state.copy(searchQuery = query)
            }
        }
    }

    fun setBundle(bundle: ChildCategoriesBundle) {
        // Assigned before the intent below is queued, so that intent and the load started by
        // onCreate both see the bundle.
        this.bundle = bundle
        intent {
            reduce {
                state.copy(parentCategoryId = bundle.parentCategoryId)
            }
        }
    }

    private fun onCategoryClickInternal(category: CategoryModel, allInCategory: Boolean) = intent {
        // The id is not appended twice when "all in" targets the last id of the tree. Example:
        // with tree [A, B], "all in" on B gives [A, B], while a click on C gives [A, B, C].
        val categoryIds = if (allInCategory && bundle.selectedCategoriesTree.lastOrNull() == category.categoryId) {
            bundle.selectedCategoriesTree
        } else {
            bundle.selectedCategoriesTree + category.categoryId
        }
        // Branch order matters: a category with children always drills down unless "all in" was
        // chosen; for the rest, fromFilterParam is checked before fromFilter.
        if (category.hasChildren && allInCategory.not()) {
            selectCategory(categoryIds, category)
        } else if (bundle.fromFilterParam) {
            goSearchAndCloseCategoryFlow(categoryIds, category)
        } else if (bundle.fromFilter) {
            goBack(categoryIds)
        } else {
            goSearch(categoryIds, category)
        }
    }

    private suspend fun SimpleSyntax<ChildCategoriesState, ChildCategoriesSideEffect>.loadCategories() {
        reduce { state.copy(status = ScreenContentStatus.Loading) }
        // The && short-circuits, so the parent is fetched only when the child categories loaded;
        // either failure gives Failure status.
        val allFetched = coroutineScope {
            fetchCategories() && fetchParentCategory()
        }
        val status = if (allFetched) {
            ScreenContentStatus.Success
        } else {
            ScreenContentStatus.Failure
        }
        reduce { state.copy(status = status) }
    }

    private suspend fun SimpleSyntax<ChildCategoriesState, ChildCategoriesSideEffect>.fetchCategories(): Boolean {
        prepareUseCase()
        // Captures the current coroutine context so that the CoroutineExceptionHandler installed
        // through the container settings can be found.
        val context = coroutineScope { coroutineContext }
        val handler = context[CoroutineExceptionHandler]
        // Cancellation is rethrown, any other failure is kept in the result
        val result = try {
            // The sorted lowest-level lookup is used only outside filter flows and only when
            // category orders exist; otherwise the default children of the parent are fetched.
            val categories = if (bundle.fromFilter.not() && categoriesOrdersOperations.hasCategoriesOrders()) {
                getSortedCategoriesFromLowestLevelUseCase.getSortedCategoriesFromLowestLevel(
                    parentCategoryId = bundle.parentCategoryId.toDomainId(),
                    categoriesOrders = categoriesOrdersOperations.getCategoriesOrders(),
                    withoutEmptyCategories = bundle.withoutEmptyCategories
                )
            } else {
                getDefaultChildCategoriesUseCase.getDefaultChildCategories(
                    parentCategoryId = bundle.parentCategoryId.toDomainId(),
                    withoutEmptyCategories = bundle.withoutEmptyCategories
                )
            }
            Result.success(categories.toCategoryModels())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failure is passed to the handler and also shown to the user, with an empty message
        // when the throwable has none.
        result.onFailure { handler?.handleException(context, it) }
        result.onSuccess { categories ->
            reduce { state.copy(categories = categories) }
        }
        result.onFailure { throwable ->
            postSideEffect(ChildCategoriesSideEffect.ShowError(message = throwable.message ?: ""))
        }
        // True only for a success result, since a success always holds a list.
        return result.getOrNull() != null
    }

    private suspend fun SimpleSyntax<ChildCategoriesState, ChildCategoriesSideEffect>.fetchParentCategory(): Boolean {
        prepareUseCase()
        // Same pattern as fetchCategories: the context is captured for handler lookup, and
        // cancellation is kept separate from ordinary failures.
        val context = coroutineScope { coroutineContext }
        val handler = context[CoroutineExceptionHandler]
        // Cancellation is rethrown, any other failure is kept in the result
        val result = try {
            // Looks up only the parent id and keeps its first result as the parent category.
            val categories = getCategoriesFromIdsUseCase(
                listOf(bundle.parentCategoryId.toDomainId()),
                bundle.withoutEmptyCategories
            )
            Result.success(categories.toCategoryModels())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure { handler?.handleException(context, it) }
        result.onSuccess { categories ->
            val parentCategory = categories.first()
            reduce { state.copy(parentCategory = parentCategory) }
        }
        result.onFailure { throwable ->
            postSideEffect(ChildCategoriesSideEffect.ShowError(message = throwable.message ?: ""))
        }
        return result.getOrNull() != null
    }

    /**
     * Resolves the full id path into models, always including empty categories, posts them with
     * the bundle's extra as a categoryChosen event, then closes the screen.
     */
    private suspend fun SimpleSyntax<ChildCategoriesState, ChildCategoriesSideEffect>.goBack(categories: List<CategoryIdModel>) {
        eventBus.post(
            type = EventTypes.categoryChosen(),
            model = CategoryChosenEvent(
                category = getCategoriesFromIdsUseCase(categories.toDomainIds(), false).toCategoryModels(),
                extra = bundle.extra,
            )
        )
        postSideEffect(ChildCategoriesSideEffect.Close)
    }

    private suspend fun SimpleSyntax<ChildCategoriesState, ChildCategoriesSideEffect>.selectCategory(categories: List<CategoryIdModel>, category: CategoryModel) {
        // The level is the path length, so a path [A, B, C] is tracked as "level_3".
        categoriesAnalytics.trackCategoryClick(
            screenName = bundle.analyticsScreen,
            categoryMenuType = "category_menu",
            categoryType = "level_${categories.size}",
            categoryId = category.categoryId,
            action = "select",
            filter = bundle.filter,
            feedName = bundle.feedName,
        )
        // Opens the next level with this category as its parent and the extended path, passing
        // every bundle flag along unchanged so the deeper screen routes clicks the same way.
        postSideEffect(ChildCategoriesSideEffect.NavigateToChildCategories(
            parentCategory = category.categoryId,
            preSelectedCategoriesTree = bundle.preSelectedCategoriesTree,
            selectedCategoriesTree = categories,
            fromFilter = bundle.fromFilter,
            filter = bundle.filter,
            analyticsScreen = bundle.analyticsScreen,
            withoutEmptyCategories = bundle.withoutEmptyCategories,
            extra = bundle.extra,
            feedName = bundle.feedName,
            fromFilterParam = bundle.fromFilterParam,
        ))
    }

    private suspend fun SimpleSyntax<ChildCategoriesState, ChildCategoriesSideEffect>.goSearch(categories: List<CategoryIdModel>, category: CategoryModel) {
        categoriesAnalytics.trackCategoryClick(
            screenName = bundle.analyticsScreen,
            categoryMenuType = "category_menu",
            categoryType = "level_${categories.size}",
            categoryId = category.categoryId,
            filter = bundle.filter,
            feedName = bundle.feedName,
        )
        // Filter params are cleared, so params tied to the previous category are not carried into
        // the new search; the search opens on page 1.
        val filter = bundle.filter.copy(categoryIds = categories, params = null)
        val feedType = category.feedType.toFeedType()
        // The category's feed type decides whether results open on the map or in a list.
        if (isMapSearchAvailableUseCase(feedType)) {
            postSideEffect(ChildCategoriesSideEffect.SearchOnMap(filter, 1))
        } else {
            postSideEffect(ChildCategoriesSideEffect.SearchOnList(filter, 1))
        }
    }

    private suspend fun SimpleSyntax<ChildCategoriesState, ChildCategoriesSideEffect>.goSearchAndCloseCategoryFlow(categories: List<CategoryIdModel>, category: CategoryModel) {
        categoriesAnalytics.trackCategoryClick(
            screenName = bundle.analyticsScreen,
            categoryMenuType = "category_menu",
            categoryType = "level_${categories.size}",
            categoryId = category.categoryId,
            filter = bundle.filter,
            feedName = bundle.feedName,
        )
        // Unlike goSearch, existing filter params are kept; the Close posted after the search ends
        // the category flow.
        val filter = bundle.filter.copy(categoryIds = categories)
        val feedType = category.feedType.toFeedType()
        if (isMapSearchAvailableUseCase(feedType)) {
            postSideEffect(ChildCategoriesSideEffect.SearchOnMap(filter, 1))
        } else {
            postSideEffect(ChildCategoriesSideEffect.SearchOnList(filter, 1))
        }
        postSideEffect(ChildCategoriesSideEffect.Close)
    }
}
