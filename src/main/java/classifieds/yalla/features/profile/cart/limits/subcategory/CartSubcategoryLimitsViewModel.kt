/*
 * Shows one level of cart limit categories. It takes the children of the bundle's category, keeps
 * only the CartCategoryLimitModel entries and publishes them through items. setBundle must be
 * called before onCreate, because onCreate reads the lateinit bundle and would throw if it were
 * unset. A click on a category logs analytics and then pushes a new screen of this same kind for
 * that category, so deeper levels stack up. Back exits only the top screen.
 */
package classifieds.yalla.features.profile.cart.limits.subcategory

import classifieds.yalla.features.profile.cart.limits.CartLimitsAnalytics
import classifieds.yalla.features.profile.cart.limits.models.CartCategoryLimitModel
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.toCategoryId
import classifieds.yalla.shared.navigation.AppRouter
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartSubcategoryLimitsViewModel(
    private val appRouter: AppRouter,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val cartLimitsAnalytics: CartLimitsAnalytics
) : BaseViewModel(), BackPressHandler {

    private lateinit var bundle: CartSubcategoryLimitsBundle
    private val mutableItems = MutableStateFlow<List<CartCategoryLimitModel>>(emptyList())
    val items: StateFlow<List<CartCategoryLimitModel>> = mutableItems

    /**
     * Always consumes the back press and exits the current screen through the router.
     */
    override fun onBackPressed(): Boolean {
        appRouter.exit()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // Filtering runs on the background dispatcher; its result is assigned to the state
            // flow once the launched coroutine resumes after withContext.
            val list = withContext(coroutineDispatchers.background()) {
                bundle.category.children.filterIsInstance<CartCategoryLimitModel>()
            }
            mutableItems.value = list
        }
    }

    fun onCategoryClick(category: CartCategoryLimitModel) {
        viewScope.launch {
            // Analytics is sent before navigation, with the clicked category's level and its id
            // converted by toCategoryId.
            cartLimitsAnalytics.onCategoryClick(category.level, category.id().toCategoryId())
            appRouter.navigateTo(CartSubcategoryLimitsScreen(CartSubcategoryLimitsBundle(category)))
        }
    }

    fun setBundle(bundle: CartSubcategoryLimitsBundle) {
        this.bundle = bundle
    }
}
