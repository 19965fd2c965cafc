/*
 * Shows the top categories for a profile feed filter and reports the user's choice. The category
 * tree comes from a bundle, so the first intent sent through the container triggers
 * loadCategories, which moves the state from Loading to Success or Failure. Tapping a category
 * with children posts an effect that opens the next level. Tapping a leaf or Clear publishes the
 * selection on the event bus and then leaves the screen. The bundle is shared by every handler and
 * must be set before the container starts.
 */
package classifieds.yalla.features.profile.filter.categories.top

import base.BaseViewModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.category.shared.models.mapCategoriesTree
import classifieds.yalla.features.category.shared.models.mapToCategoryModels
import classifieds.yalla.features.profile.filter.categories.domain.use_cases.GetProfileFeedTopCategoriesUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import classifieds.yalla.shared.presentation.viewmodel.conductor.container
import errorhandling.ExceptionHandler
import errorhandling.coroutineExceptionHandlerOf
import events.CategoriesSelectedEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

class ProfileTopCategoriesViewModel(
    exceptionHandler: ExceptionHandler,
    private val getProfileFeedTopCategoriesUseCase: GetProfileFeedTopCategoriesUseCase,
    private val eventBus: EventBus,
) : BaseViewModel(), ContainerHost<ProfileTopCategoriesState, ProfileTopCategoriesEffect> {

    /**
     * Read by loadCategories, onCategoryClick and postCategories; any of them running before
     * setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ProfileTopCategoriesBundle

    /**
     * The trailing lambda runs once when the container starts, and failures in intents go to a
     * handler built from the injected exceptionHandler.
     */
    override val container: Container<ProfileTopCategoriesState, ProfileTopCategoriesEffect> =
        container(initialState = ProfileTopCategoriesState(),
            buildSettings = { this.exceptionHandler = coroutineExceptionHandlerOf(exceptionHandler) }
        ) { loadCategories() }

    private suspend fun SimpleSyntax<ProfileTopCategoriesState, ProfileTopCategoriesEffect>.loadCategories() {
        // Loading is set first, so the screen shows progress until one of the final reduces
        // replaces it.
        reduce { state.copy(status = ScreenContentStatus.Loading) }
        viewModelScope
        // Runs the use case in the current context and reports failures to its exception handler
        val currentExecContext = coroutineScope { coroutineContext }
        // This can be null when no handler is in the context, and then the error is only turned
        // into Failure state.
        val coroutineExceptionHandler = currentExecContext[CoroutineExceptionHandler]
        val result = try {
            Result.success(
                mapToCategoryModels(getProfileFeedTopCategoriesUseCase(mapCategoriesTree(bundle.categoriesTree)))
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that stopping the scope ends the intent instead of
            // showing Failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // The error is reported but not rethrown, so the intent still reaches the Failure reduce
        // below.
        result.exceptionOrNull()?.let { coroutineExceptionHandler?.handleException(currentExecContext, it) }
        result
            .onSuccess { reduce { state.copy(status = ScreenContentStatus.Success, categories = it) } }
            .onFailure { reduce { state.copy(status = ScreenContentStatus.Failure) } }
    }

    fun onBackPressed() = intent {
        postSideEffect(ProfileTopCategoriesEffect.Back)
    }

    fun onCategoryClick(category: CategoryModel) = intent {
        // Only categories with children open a new level, passing the tapped category as the sole
        // parent; a leaf ends the selection.
        if (category.hasChildren) {
            val categories = listOf(category)
            val preSelectedCategories = bundle.preSelectedCategoriesTree
            val screen = bundle.analyticsScreen
            val filter = bundle.filter
            val extra = bundle.extra
            val feedName = bundle.feedName

            postSideEffect(
                ProfileTopCategoriesEffect.OpenCategories(
                    category = category,
                    parentCategories = categories,
                    preSelectedCategories = preSelectedCategories,
                    analyticsScreen = screen,
                    filter = filter,
                    extra = extra,
                    feedName = feedName
                )
            )
        } else {
            // The selection is published before Back is posted, so listeners get it before the
            // screen leaves.
            postCategories(listOf(category))
            postSideEffect(ProfileTopCategoriesEffect.Back)
        }
    }

    /**
     * Clearing publishes an empty selection and ends with Close rather than Back.
     */
    fun onClearClick() = intent {
        postCategories(emptyList())
        postSideEffect(ProfileTopCategoriesEffect.Close)
    }

    fun setBundle(bundle: ProfileTopCategoriesBundle) {
        // Assigned before intent, because that first intent can start the container, and
        // loadCategories then reads the bundle.
        this.bundle = bundle
        intent {
            // Only ids are kept; for example, two preselected categories give two ids and make
            // clearVisible true.
            val categories = bundle.preSelectedCategoriesTree.map(CategoryModel::categoryId)
            reduce {
                state.copy(
                    selectedCategoriesTree = categories,
                    clearVisible = categories.isNotEmpty()
                )
            }
        }
    }

    private fun postCategories(categories: List<CategoryModel>) {
        // The feed name and extra from the bundle travel with the event, so the listener can tell
        // which feed the selection belongs to.
        eventBus.post(EventType.categoriesSelected(), CategoriesSelectedEvent(bundle.feedName, categories,
            false, bundle.extra
        ))
    }
}
