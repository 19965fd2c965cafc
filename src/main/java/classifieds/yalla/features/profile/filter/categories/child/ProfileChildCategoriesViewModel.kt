/*
 * Drives the Orbit MVI state for a screen that lists one category's children in a profile filter
 * and reports what the user picks. setBundle must run before any click handler, because it stores
 * the bundle that every selection reads and seeds the state from it. Picking a leaf, "all in
 * category" or clear posts a CategoriesSelectedEvent on the event bus and then a Close effect.
 * Picking a category with children emits a navigation effect with that category appended to the
 * selected tree. Search narrows the full child list kept in subCategories into the displayed
 * categories.
 */
package classifieds.yalla.features.profile.filter.categories.child

import base.BaseViewModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.UnauthorisedEventType
import classifieds.yalla.shared.presentation.viewmodel.conductor.container
import errors.ExceptionHandler
import errors.toCoroutineExceptionHandler
import events.CategoriesSelectedEvent
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.blockingIntent
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

class ProfileChildCategoriesViewModel(
    exceptionHandler: ExceptionHandler,
    private val eventBus: EventBus
) : BaseViewModel(), ContainerHost<ProfileChildCategoriesState, ProfileChildCategoriesEffect> {

    /**
     * Any handler that reads this before setBundle throws inside its intent.
     */
    private lateinit var bundle: ProfileChildCategoriesBundle

    override val container = container<ProfileChildCategoriesState, ProfileChildCategoriesEffect>(ProfileChildCategoriesState()) {
        // Uncaught failures inside intents go to the injected handler.
        this.exceptionHandler = toCoroutineExceptionHandler(exceptionHandler)
    }

    /**
     * Sends the current tree unchanged with selectRoot true, meaning the whole parent category is
     * chosen.
     */
    fun onAllInCategoryClick() = intent { postCategorySelection(bundle.selectedCategoriesTree, true) }

    fun onBackPressed() = intent { postSideEffect(ProfileChildCategoriesEffect.NavigateBack) }

    fun onCategoryClick(category: CategoryModel) = intent { selectCategory(category) }

    /**
     * An empty tree with selectRoot false clears the selection.
     */
    fun onClearClick() = intent { postCategorySelection(emptyList(), false) }

    /**
     * Runs synchronously, so each keystroke's filtered list is applied in the order typed.
     */
    fun onSearchTextChanged(query: String) = blockingIntent {
        val categories = if (query.isEmpty()) {
            // subCategories is never filtered, so an empty query restores the full list; for
            // example "car" matches "Cars" regardless of case.
            state.subCategories
        } else {
            state.subCategories.filter {
                it.name.contains(query, ignoreCase = true)
            }
        }
        reduce {
            state.copy(
                query = query,
                categories = categories
            )
        }
    }

    fun setBundle(bundle: ProfileChildCategoriesBundle) {
        this.bundle = bundle
        intent {
            // Only the ids are kept, and hasSelection is true when at least one is preselected.
            val selectedCategoriesTree = bundle.preSelectedCategoriesTree.map { it.categoryId }
            reduce {
                state.copy(
                    category = bundle.category,
                    categories = bundle.category.children,
                    subCategories = bundle.category.children,
                    hasSelection = selectedCategoriesTree.isNotEmpty(),
                    selectedCategoryIds = selectedCategoriesTree,
                    title = bundle.category.name,
                    showSearch = bundle.category.children.size > MINIMUM_CATEGORIES_FOR_SEARCH
                )
            }
        }
    }

    private suspend fun SimpleSyntax<ProfileChildCategoriesState, ProfileChildCategoriesEffect>.selectCategory(category: CategoryModel) {
        // A leaf ends the flow, while a parent opens a deeper level with preSelectedCategoriesTree
        // passed on unchanged.
        if (category.children.isEmpty()) {
            postCategorySelection(bundle.selectedCategoriesTree + category, false)
        } else {
            postSideEffect(
                ProfileChildCategoriesEffect.NavigateToChildCategories(
                    preSelectedCategoriesTree = bundle.preSelectedCategoriesTree,
                    selectedCategoriesTree = bundle.selectedCategoriesTree + category,
                    parentCategory = category,
                    filter = bundle.filter,
                    analyticsScreen = bundle.analyticsScreen,
                    extra = bundle.extra,
                    feedName = bundle.feedName
                )
            )
        }
    }

    private suspend fun SimpleSyntax<ProfileChildCategoriesState, ProfileChildCategoriesEffect>.postCategorySelection(selectedCategoryList: List<CategoryModel>, isRootCategory: Boolean) {
        eventBus.post(
            UnauthorisedEventType.categoriesSelected(),
            CategoriesSelectedEvent(
                feedName = bundle.feedName,
                selectedCategoriesTree = selectedCategoryList,
                selectRoot = isRootCategory,
                extra = bundle.extra
            )
        )
        // Close is posted only after the bus post returns.
        postSideEffect(ProfileChildCategoriesEffect.Close)
    }

    companion object {
        /**
         * Search appears only with 10 or more children, since 9 does not exceed this value.
         */
        private const val MINIMUM_CATEGORIES_FOR_SEARCH = 9
    }
}
