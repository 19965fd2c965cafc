/*
 * Loads the limits of one category's children and exposes them to the screen as state flows, along
 * with a loading flag and the parent's name. bindBundle must run before onCreate, because onCreate
 * reads the lateinit bundle to choose which category to fetch. The cache read runs on the IO
 * dispatcher inside presenterScope, and its result replaces the category list. Selecting a
 * category that has children opens another instance of the same screen one level deeper. Back
 * returns to the router's root.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.child

import dispatchers.CoroutineDispatchers
import toast.Toaster
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import app.limit.info.LimitInfoPagesScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.limit.ProfileCategoryLimitVM

class ProfileChildCategoriesLimitViewModel(
    private val appRouter: AppRouter,
    private val categoriesLimitsStorage: CategoryLimitCache,
    private val toaster: Toaster,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel() {

    protected val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState

    private val parentCategoryNameState: MutableStateFlow<String> = MutableStateFlow("")
    val parentCategoryName: StateFlow<String> = parentCategoryNameState

    private val showInfoButtonState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    protected val categoriesState: MutableStateFlow<List<ProfileCategoryLimitVM>> =
        MutableStateFlow(emptyList())
    val categories: StateFlow<List<ProfileCategoryLimitVM>> = categoriesState

    private lateinit var bundle: ProfileChildCategoriesLimitBundle

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            exceptionsHandler(
                {
                    loadingState.value = true
                    // Only the cache read moves to the IO dispatcher; the state writes before and
                    // after it stay in presenterScope's context.
                    val limits = withContext(coroutineDispatchers.io()) {
                        categoriesLimitsStorage.getLimits(bundle.categoryId)
                    }
                    loadingState.value = false
                    categoriesState.value = limits
                },
                {
                    // Clears the flag so it does not stay true after a failure. Only a
                    // BaseApiException shows a toast, but every error is logged.
                    loadingState.value = false
                    if (it is BaseApiException) {
                        toaster.showError(it.errorMessage)
                    }
                    RxErrorReporter.logThrowable(it, RxCrimeScene.default)
                })
        }
    }

    fun onCategorySelected(item: ProfileCategoryLimitVM) {
        // Leaf categories have no children, so selecting one does nothing.
        if (item.children.isNotEmpty()) {
            val nextBundle = ProfileChildCategoriesLimitBundle(
                categoryId = item.id,
                parentCategoryName = item.name,
                showInfoButton = bundle.showInfoButton
            )
            appRouter.navigateToScreen(ProfileChildCategoriesLimitScreen(nextBundle))
        }
    }

    fun onInfoButtonClicked() {
        appRouter.navigateToScreen(LimitInfoPagesScreen())
    }

    fun onBackPressed(): Boolean {
        // Pops the whole nested chain rather than a single level, and always reports the press as
        // handled.
        appRouter.popToRoot()
        return true
    }

    fun bindBundle(bundle: ProfileChildCategoriesLimitBundle) {
        this.bundle = bundle
        parentCategoryNameState.value = bundle.parentCategoryName
        showInfoButtonState.value = bundle.showInfoButton
    }
}
