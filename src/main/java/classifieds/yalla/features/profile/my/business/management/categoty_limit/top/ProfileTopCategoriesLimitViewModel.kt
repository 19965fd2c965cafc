/*
 * Drives the top-level category limits screen: on create it loads root limits, either refreshed
 * through GetTopCategoriesLimitsUseCase or read straight from CategoryLimitCache depending on the
 * bundle flag, and publishes them with a loading flag as StateFlows for the view. Taps go through
 * AppRouter to the child limits screen for a category or to the limit info pages. The bundle has
 * to be set through setBundle before onCreate runs.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top

import classifieds.yalla.features.profile.my.business.management.categoty_limit.child.ProfileChildCategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.child.ProfileChildCategoriesLimitScreen
import classifieds.yalla.features.profile.my.business.management.categoty_limit.domain.use_case.GetTopCategoriesLimitsUseCase
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportException
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.limit.info.LimitInfoPagesScreen
import profile.limit.ProfileCategoryLimitVM
import toast.Toaster

class ProfileTopCategoriesLimitViewModel(
    private val appRouter: AppRouter,
    private val categoriesLimitsStorage: CategoryLimitCache,
    private val toaster: Toaster,
    private val getTopCategoriesLimitsUseCase: GetTopCategoriesLimitsUseCase
) : BaseViewModel() {
    /**
     * Because this is lateinit, reading it in onCreate before setBundle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ProfileTopCategoriesLimitBundle

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean>
        get() = _isLoading

    private val _categories = MutableStateFlow<List<ProfileCategoryLimitVM>>(emptyList())
    val categories: StateFlow<List<ProfileCategoryLimitVM>>
        get() = _categories

    /**
     * Always reports the back press as handled after popping this screen.
     */
    fun onBackPressed(): Boolean = let {
        appRouter.popScreen()
        true
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // When isDefaultLimits is true the use case fetches limits and refills the cache;
            // otherwise the cached root limits are shown as they are. Loading is cleared on both
            // success and failure.
            exceptionsHandler(
                block = {
                    _isLoading.value = true
                    val limits =
                        if (bundle.isDefaultLimits) getTopCategoriesLimitsUseCase()
                        else categoriesLimitsStorage.getRootLimits()
                    _isLoading.value = false
                    _categories.value = limits
                },
                onError = {
                    _isLoading.value = false
                    if (it is BaseApiException) {
                        // Only API errors get a toast with their message; every error, this kind
                        // included, is then reported.
                        toaster.show(it.errorMessage)
                    }
                    reportException(it, RxCrimeScene.capture())
                }
            )
        }
    }

    fun onCategoryClick(item: ProfileCategoryLimitVM) {
        // The child screen gets the tapped category's id, with its name passed as the parent name.
        appRouter.navigateToScreen(
            ProfileChildCategoriesLimitScreen(
                ProfileChildCategoriesLimitBundle(categoryId = item.id, parentCategoryName = item.name)
            )
        )
    }

    fun onInfoClick() {
        appRouter.navigateToScreen(LimitInfoPagesScreen())
    }

    fun setBundle(bundle: ProfileTopCategoriesLimitBundle) {
        this.bundle = bundle
    }
}
