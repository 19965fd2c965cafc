/*
 * Drives the cart limits screen and exposes its data, loading flag and error flags as separate
 * read-only StateFlows. Creation starts a load through the interactor. On success, the load sends
 * a view analytics event, clears the error flags and publishes the limits together with a derived
 * usage count and progress. On failure, it stops loading, logs the error and, for API exceptions
 * only, sets one error flag and shows a toast. Retry repeats the load, and a category tap sends an
 * event and then opens the subcategory screen.
 */
package classifieds.yalla.features.profile.cart.limits

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.features.profile.cart.limits.models.CartCategoryLimitModel
import classifieds.yalla.features.profile.cart.limits.models.CartLimitsState
import classifieds.yalla.features.profile.cart.limits.subcategory.CartSubcategoryLimitsBundle
import classifieds.yalla.features.profile.cart.limits.subcategory.CartSubcategoryLimitsScreen
import toast.Toaster
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.error.ErrorState
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.FilterScreenNavigator
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError
import classifieds.yalla.shared.toCategoryId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CartLimitsViewModel(
    private val appRouter: AppRouter,
    private val toaster: Toaster,
    private val cartLimitsInteractor: CartLimitsInteractor,
    private val cartLimitsAnalytics: CartLimitsAnalytics
) : BaseViewModel(), FilterScreenNavigator {

    /**
     * Only this class writes the backing flows; the public getters expose them as read-only
     * StateFlow.
     */
    private val mutableState = MutableStateFlow(CartLimitsState())
    val state: StateFlow<CartLimitsState>
        get() = mutableState

    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean>
        get() = mutableLoading

    private val mutableErrorState = MutableStateFlow(ErrorState())
    val errorState: StateFlow<ErrorState>
        get() = mutableErrorState

    override fun onCreate() {
        super.onCreate()
        // The first load runs in presenterScope, while retries and clicks run in viewScope.
        presenterScope.launch { loadData() }
    }

    suspend fun loadData() {
        // The loading flag goes on before the request, and onError turns it off again. The
        // analytics call is awaited before the state is updated. A successful load clears any
        // error flags left by an earlier failure. For example, countryLimit 10 and totalAvailable
        // 4 give used 6 and progress 0.6.
        exceptionsHandler(
            block = {
                mutableLoading.value = true
                val data = cartLimitsInteractor.getCartAdsLimits()
                cartLimitsAnalytics.openedCartLimits(data.countryLimit, data.totalAvailable)
                mutableLoading.value = false
                mutableErrorState.value = mutableErrorState.value.copy(isNetworkError = false, isServiceError = false)

                // Share of the country limit already taken
                val used = data.countryLimit - data.totalAvailable
                mutableState.value = mutableState.value.copy(
                    countryLimit = data.countryLimit,
                    used = used,
                    progress = used.toFloat() / data.countryLimit,
                    categories = data.categories
                )
            },
            onError = { error ->
                mutableLoading.value = false
                error.logError(RxCrimeScene.empty())
                // API failures are split into network and service errors and shown to the user
                if (error is BaseApiException) {
                    // Exactly one flag is set: network for NetworkException and service for any
                    // other API exception. Errors that are not API exceptions leave the error
                    // state as it was and show no toast.
                    mutableErrorState.value = mutableErrorState.value.copy(
                        isNetworkError = error is NetworkException,
                        isServiceError = error !is NetworkException
                    )
                    toaster.showMessage(error.errorMessage())
                }
            }
        )
    }

    fun onRetry() {
        // A retry resets the error flags only if the new load succeeds.
        viewScope.launch {
            loadData()
        }
    }

    fun onCategoryClick(category: CartCategoryLimitModel) {
        viewScope.launch {
            // The event is awaited before navigation, so the tap is tracked before the subcategory
            // screen opens with the tapped category as its bundle.
            cartLimitsAnalytics.onCategoryClick(category.level, category.id().toCategoryId())
            appRouter.navigateTo(CartSubcategoryLimitsScreen(CartSubcategoryLimitsBundle(category)))
        }
    }

    override fun onBackPressed(): Boolean {
        appRouter.goBack()
        // Returning true marks the back press as handled after the router has moved back.
        return true
    }
}
