package classifieds.yalla.features.cart

import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.cart.checkout.CheckoutBundle
import classifieds.yalla.features.cart.checkout.CheckoutScreen
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.features.payment.web.OpenPaymentWebEvent
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.profile.cart.models.CartAdItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CartViewModel.onMakeOrderClickBody(
    event: AdjustDataForCartEvent,
    skipGovIdentityCheck: Boolean,
    trackAnalytics: Boolean,
) {
    loadingFlow.value = loadingFlow.value.copy(loading = true)
    val adIds = cartOperations.extractAdIds(cartItemsFlow.value)
    // Form loading and order tracking run off the main thread, and loading stays on until both
    // finish.
    withContext(Dispatchers.Default) {
        getForm(router, adIds)
        cartAnalytics.trackOrderPlaced(event)
    }
    loadingFlow.value = loadingFlow.value.copy(loading = false)
    val showGooglePayButton = bottomPanelFlow.value
    val categories = cartOperations.summarizeCategories(cartItemsFlow.value)
    val checkoutData = CheckoutBundle(categories, adIds, showGooglePayButton, event)
    val isLoggedIn = userStorage.loadTop()
    // Signed-out users go to auth and stop here. trackAnalytics only affects this branch.
    if (!isLoggedIn) {
        if (trackAnalytics)
            cartAnalytics.makeAnOrder(event, "need_login")
        router.navigateToScreen(AuthScreen(AuthBundle(action = 576, closeOnSuccess = false, flow = PhoneConfirmationFlow.Cart)))
        return
    }

    // Skipping the check goes straight to checkout whatever the cart holds.
    if (skipGovIdentityCheck) {
        router.navigateToScreen(CheckoutScreen(checkoutData))
        return
    }
    val govIdentityAvailable = cartItemsFlow.value.filterIsInstance<CartAdItem>().any { it.ad.isIdentity }
    val govIdentityChecked = userStorage.getUserSuspend()?.govIdentity
    // A null user or null govIdentity is not false, so it falls through to checkout.
    if (govIdentityChecked == false && govIdentityAvailable) {
        // cart has identity ads but the user has no government identity
        val bundle = PaymentWebBundle(type = 21)
        router.navigateToScreen(OpenPaymentWebEvent(bundle))
    } else {
        router.navigateToScreen(CheckoutScreen(checkoutData))
    }
}
