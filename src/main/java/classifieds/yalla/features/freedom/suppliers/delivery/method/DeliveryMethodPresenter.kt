/*
 * Drives the delivery-method screen. On creation it fetches the methods and FAQs and publishes
 * them through one UI state flow. Picking a method fetches that method's form and then navigates
 * to a form screen. Each load runs as a coroutine on presenterScope and logs any failure. API
 * failures are mapped onto empty-state, network-error or unknown-error flags. Analytics events are
 * sent before selection, link opening and closing.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormBundle
import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormOperations
import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormScreen
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormType
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import delivery.DeliveryMethodUIState
import delivery.DeliveryMethodVM
import delivery.FaqVM
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.delivery.BottomDeliveryFormScreen
import toast.Toaster
import app.screens.OpenWebsiteScreen

/**
 * Implements BackPressHandler so that back closes the whole flow to the root screen.
 */
class DeliveryMethodPresenter(
    private val toaster: Toaster,
    private val deliveryFormOperations: DeliveryFormOperations,
    private val router: AppRouter,
    private val deliveryMethodOperations: DeliveryMethodOperations,
    private val deliveryMethodAnalytics: DeliveryMethodAnalytics,
    private val connectivity: Connectivity,
) : BasePresenter<ViewMarker>(), BackPressHandler {

    /**
     * Every writer replaces the state with a copy that changes only the fields it names, so lists
     * and other flags keep their values.
     */
    private val mutableState = MutableStateFlow(
        DeliveryMethodUIState()
    )
    val uiState: StateFlow<DeliveryMethodUIState> = mutableState

    /**
     * isReplacingScreen picks popToScreen over navigateToScreen. It is true only on the
     * single-method path from loadDeliveryMethods. Taps get false through the default in
     * selectDeliveryMethod.
     */
    private fun goToScreen(screen: ControllerScreen, isReplacingScreen: Boolean) {
        if (isReplacingScreen) {
            router.popToScreen(screen)
        } else {
            router.navigateToScreen(screen)
        }
    }

    private fun loadDeliveryForm(item: DeliveryMethodVM, isReplacingScreen: Boolean) {
        // Clears every error and empty flag before the request, so an earlier failure's message is
        // hidden while the form loads.
        presenterScope.launch {
            mutableState.value = mutableState.value.copy(
                isDialogLoading = true,
                showEmptyState = false,
                showNetworkErrorMessage = false,
                showUnknownErrorMessage = false,
            )
            // Only a BaseApiException changes the state in onError. That branch also clears
            // isLoading, which is still set when this runs from the single-method path.
            exceptionsHandler(
                block = {
                    val deliveryForm = deliveryFormOperations.getDeliveryForm(item.apiUrl)
                    mutableState.value = mutableState.value.copy(
                        isDialogLoading = false,
                        showEmptyState = false,
                        showNetworkErrorMessage = false,
                        showUnknownErrorMessage = false,
                    )
                    val formType = DeliveryFormType.fromId(deliveryForm.type)
                    if (formType == DeliveryFormType.ThankYou) {
                        // Forms whose type id maps to ThankYou open as BottomDeliveryFormScreen.
                        // Every other type opens as DeliveryFormScreen. Both carry the method's
                        // trackingInfo.
                        goToScreen(
                            BottomDeliveryFormScreen(
                                DeliveryFormBundle(
                                    form = deliveryForm,
                                    trackingInfo = item.trackingInfo
                                )
                            ),
                            isReplacingScreen
                        )
                    } else {
                        goToScreen(
                            DeliveryFormScreen(
                                DeliveryFormBundle(
                                    form = deliveryForm,
                                    trackingInfo = item.trackingInfo
                                )
                            ),
                            isReplacingScreen
                        )
                    }
                },
                onError = { e ->
                    RxErrorReporter.logThrowable(e, RxCrimeScene.create())
                    if (e is BaseApiException) {
                        // NetworkException selects the network message and any other API error
                        // selects the unknown one, so exactly one of the two flags ends up true.
                        val isNetworkError = e is NetworkException
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            isDialogLoading = false,
                            showEmptyState = false,
                            showNetworkErrorMessage = isNetworkError,
                            showUnknownErrorMessage = !isNetworkError,
                        )
                    }
                }
            )
        }
    }

    private fun loadDeliveryMethods() {
        // Only isLoading is set here. Earlier error flags stay until the success or error branch
        // overwrites them.
        presenterScope.launch {
            mutableState.value = mutableState.value.copy(
                isLoading = true,
            )
            exceptionsHandler(
                block = {
                    val methods = deliveryMethodOperations.getDeliveryMethods()
                    // A single delivery method is opened directly in place of this screen
                    if (methods.deliveryMethods.items.size == 1) {
                        // If the single item is not a DeliveryMethodVM, the cast yields null and
                        // the code falls through to show a one-item list.
                        val method = methods.deliveryMethods.items.first() as? DeliveryMethodVM
                        method?.let {
                            // Returning here skips the list update, so isLoading stays true while
                            // the form request runs.
                            selectDeliveryMethod(method, true)
                            return@exceptionsHandler
                        }
                    }
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        showEmptyState = false,
                        showNetworkErrorMessage = false,
                        showUnknownErrorMessage = false,
                        deliveryMethods = methods.deliveryMethods,
                        faqs = methods.faqs,
                    )
                },
                onError = { e ->
                    RxErrorReporter.logThrowable(e, RxCrimeScene.create())
                    if (e is BaseApiException) {
                        // Every API error is shown as a toast with its first message before the
                        // flags are chosen.
                        toaster.showMessage(e.firstErrorMsg)
                        // A 400 is shown as the empty state, not as an error: showEmptyState
                        // becomes true and both error flags become false. Other codes leave
                        // showEmptyState untouched.
                        if (e.errorCode == 400) {
                            mutableState.value = mutableState.value.copy(
                                isLoading = false,
                                showEmptyState = true,
                                showNetworkErrorMessage = false,
                                showUnknownErrorMessage = false,
                            )
                        } else {
                            val isNetworkError = e is NetworkException
                            mutableState.value = mutableState.value.copy(
                                isLoading = false,
                                showNetworkErrorMessage = isNetworkError,
                                showUnknownErrorMessage = !isNetworkError,
                            )
                        }
                    }
                }
            )
        }
    }

    fun selectDeliveryMethod(item: DeliveryMethodVM, isReplacingScreen: Boolean = false) {
        // The selection is tracked before the form is fetched, so it is recorded even if the fetch
        // fails.
        deliveryMethodAnalytics.trackMethodSelected(item.trackingInfo)
        loadDeliveryForm(item, isReplacingScreen)
    }

    fun openWebsite(item: FaqVM) {
        deliveryMethodAnalytics.trackLinkClick(item.url)
        router.openScreen(OpenWebsiteScreen(WebsiteBundle(item.url)))
    }

    /**
     * Tracks the close, pops to the root screen and returns true in every case.
     */
    override fun onBackPressed(): Boolean {
        deliveryMethodAnalytics.trackClose()
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        loadDeliveryMethods()
    }

    fun onRetry() {
        // While offline this does nothing, so the current error flags stay on screen.
        if (connectivity.isConnected()) loadDeliveryMethods()
    }
}
