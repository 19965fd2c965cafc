/*
 * Drives the top-categories screen. bindBundle seeds the selection from the bundle, and onCreate
 * and clickOnRetry load categories through the use case. Three state flows publish the content,
 * the loading flag and the error flags to the UI. Tapping a category with children opens search
 * with filters, while tapping a leaf or the clear button posts a CategoryChosenEvent on the event
 * bus and leaves the screen. The bundle is a lateinit field that loading, publishing and
 * navigation all read, so bindBundle must run before any of them.
 */
package classifieds.yalla.profile_presentation.ui.categories.top

import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toDomainCategories
import classifieds.yalla.categories_presentation.model.toPresentationCategories
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.profile.domain.use_case.ProfileThirdListUseCase
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import common.model.ErrorUiState
import events.CategoryChosenEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProfileTopCategoriesViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val profileGetFeedTopCategoriesUseCase: ProfileThirdListUseCase,
    private val eventBus: EventBus
) : BaseViewModel(), BackPressHandler {

    private lateinit var bundle: ProfileTopCategoriesBundle

    private val mutableState = MutableStateFlow(ProfileTopCategoriesState())
    val state: StateFlow<ProfileTopCategoriesState> = mutableState

    private val mutableLoadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoadingState

    private val mutableErrorState = MutableStateFlow(ErrorUiState())
    val errorState: StateFlow<ErrorUiState> = mutableErrorState

    fun bindBundle(bundle: ProfileTopCategoriesBundle) {
        this.bundle = bundle
        // Only the category ids are kept from the preselected tree. For example, a tree with ids 5
        // and 12 gives selectedCategoriesTree [5, 12] and an enabled clear button, while an empty
        // tree disables the button.
        val preselected = bundle.preSelectedCategoriesTree.map { it.categoryId }
        mutableState.value = mutableState.value.copy(
            selectedCategoriesTree = preselected,
            clearButtonEnable = preselected.isNotEmpty()
        )
    }

    /**
     * Converts the bundle's tree to domain categories and asks the use case for the list to show.
     * It stores that list converted back to presentation models, and a success resets both error
     * flags.
     */
    private suspend fun loadCategories() {
        exceptionsHandler({
            mutableLoadingState.value = true
            val categories = bundle.categoriesTree.toDomainCategories()
            val forms = profileGetFeedTopCategoriesUseCase.execute(categories)
            mutableState.value = mutableState.value.copy(categories = forms.toPresentationCategories())
            mutableErrorState.value = mutableErrorState.value.copy(
                showNetworkErrorMessage = false,
                showUnknownErrorMessage = false
            )
            mutableLoadingState.value = false
        }, {
            // The loading flag is also reset on failure, so the spinner does not stay on after an
            // error.
            mutableLoadingState.value = false
            logThrowable(it, RxCrimeScene.defaultScene())
            // Only a NetworkException sets the network message, and only a BaseApiException sets
            // the unknown one. Any other exception leaves both flags false.
            mutableErrorState.value = mutableErrorState.value.copy(
                showNetworkErrorMessage = (it is NetworkException),
                showUnknownErrorMessage = (it is BaseApiException)
            )
        })
    }

    // Sends the chosen categories to the feed filter; an empty list clears the selection.
    private fun publishSelectedCategories(list: List<CategoryModel>) {
        // Each call registers a new CategoryChosenEvent on the sticky queue under the fixed key,
        // carrying the bundle's feed name and extra.
        eventBus.register(
            QueueRegistry.getQueue(
                key = "PROFILE_FILTER_CATEGORY_CHOSEN_EVENT",
                itemClass = CategoryChosenEvent::class.java,
                sticky = true
            ),
            CategoryChosenEvent(
                feedName = bundle.feedName,
                categories = list,
                isThen = false,
                extra = bundle.extra
            )
        )
    }

    fun clickOnRetry() {
        viewScope.launch {
            loadCategories()
        }
    }

    /**
     * Always consumes the back press and pops to the router's root rather than to the previous
     * screen.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch { loadCategories() }
    }

    fun onCategoryClick(category: CategoryModel) {
        // A category with children opens search with filters. It is passed both as the focused
        // category and as a one-item path, along with the bundle's preselection, filter, analytics
        // screen, extra and feed name.
        if (category.hasChildren) {
            multiModuleRouter.goToSearchWithFilters(
                category,
                bundle.preSelectedCategoriesTree,
                listOf(category),
                bundle.filter,
                bundle.analyticsScreen,
                bundle.extra,
                bundle.feedName
            )
        } else {
            // A leaf is published alone, and the screen then pops to root through onBackPressed.
            publishSelectedCategories(listOf(category))
            onBackPressed()
        }
    }

    fun onClearClick() {
        // The empty list is published before navigating to my ads, so the clear is on the queue
        // first.
        publishSelectedCategories(emptyList())
        multiModuleRouter.goToMyAds()
    }
}
