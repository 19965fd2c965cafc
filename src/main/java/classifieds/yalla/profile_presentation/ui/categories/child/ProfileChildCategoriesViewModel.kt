/*
 * Drives the child-category picker. bindBundle must run first: it fills the lateinit bundle and
 * seeds the state flow. Search text narrows the shown list. Clicking a leaf, confirming or
 * clearing posts a CategoryChosenEvent and routes to my ads. A category with children opens a
 * search-with-filters screen carrying the extended tree.
 */
package classifieds.yalla.profile_presentation.ui.categories.child

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import events.CategoryChosenEvent
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProfileChildCategoriesViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val eventBus: EventBus
) : BaseViewModel(), BackPressHandler {

    /**
     * Set only in bindBundle; any handler called before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ProfileChildCategoriesBundle

    private val mutableState: MutableStateFlow<ProfileChildCategoriesState> =
        MutableStateFlow(ProfileChildCategoriesState())
    val state: StateFlow<ProfileChildCategoriesState> = mutableState

    fun bindBundle(bundle: ProfileChildCategoriesBundle) {
        this.bundle = bundle
        val preselectIds = bundle.preSelectedCategoriesTree.map { it.categoryId }
        // The search field shows only above nine children: 10 children show it, 9 do not.
        mutableState.value = mutableState.value.copy(
            parentCategory = bundle.category,
            categories = bundle.category.children,
            originalCategories = bundle.category.children,
            selectedCategoriesTree = preselectIds,
            toolbarTitle = bundle.category.name,
            searchInputVisible = bundle.category.children.size > 9,
            clearButtonEnable = preselectIds.isNotEmpty()
        )
    }

    fun onSearchTextChanged(query: String) {
        // Filtering always starts from originalCategories, so deleting characters widens the
        // results again.
        val newList: List<CategoryModel> = if (query.isEmpty()) {
            state.value.originalCategories
        } else {
            // Case-insensitive substring match on the name, so "car" matches "Cars".
            state.value.originalCategories.filter { it.name.contains(query, true) }
        }

        mutableState.value = mutableState.value.copy(
            categories = newList,
            query = query
        )
    }

    fun onCategoryClicked(category: CategoryModel) {
        openCategory(category)
    }

    private fun openCategory(model: CategoryModel) {
        return if (model.children.isEmpty()) {
            // A category without children ends the walk: it is appended to the bundle's tree and
            // published unconfirmed.
            val selectedCategoriesTree = bundle.selectedCategoriesTree + model
            publishSelection(selectedCategoriesTree, false)
        } else {
            multiModuleRouter.goToSearchWithFilters(
                model,
                bundle.preSelectedCategoriesTree,
                bundle.selectedCategoriesTree + model,
                bundle.filter,
                bundle.analyticsScreen,
                bundle.extra,
                bundle.feedName
            )
            // Makes this branch Unit, like the leaf branch, for the expression-bodied return.
            Unit
        }
    }

    private fun publishSelection(list: List<CategoryModel>, confirmed: Boolean) {
        // The event goes to a named queue instead of being returned, so a listener on the same key
        // can pick it up after navigation.
        eventBus.register(
            QueueRegistry.getQueue("PROFILE_FILTER_CATEGORY_CHOSEN_EVENT", CategoryChosenEvent::class.java, true),
            CategoryChosenEvent(bundle.feedName, list, confirmed, bundle.extra)
        )
        multiModuleRouter.goToMyAds()
    }


    fun confirmSelection() {
        // Publishes the bundle's tree unchanged, marked as confirmed.
        publishSelection(bundle.selectedCategoriesTree, true)
    }

    fun clearSelection() {
        // An empty, unconfirmed list signals that the selection was cleared.
        publishSelection(emptyList(), false)
    }

    override fun onBackPressed(): Boolean {
        // Back jumps to the root screen, not the previous one, and reports the press as handled.
        router.popToRoot()
        return true
    }

    companion object
}
