/*
 * Runs the make-order flow. It turns loading on, loads the form for the cart's ad ids on the
 * Default dispatcher, turns loading off, and then chooses the next screen. A user who is not
 * logged in is sent to the phone-confirmation auth screen. Otherwise checkout opens, unless the
 * identity check is not skipped and the cart holds identity ads for a user whose govIdentity is
 * false; then a payment web screen opens instead.
 */
package classifieds.yalla.features.cart

import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.cart.checkout.CheckoutBundle
import classifieds.yalla.features.cart.checkout.CheckoutScreen
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.profile.cart.models.CartAdItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CartViewModel.onMakeOrderClickBody(
    event: AdjustDataForCartEvent,
    skipGovIdentityCheck: Boolean,
    trackAnalytics: Boolean,
) {
    mutableLoading.value = mutableLoading.value.copy(loading = true)
    // Only CartAdItem entries count, and other item types are dropped. The same id list goes to
    // getForm and to the checkout bundle.
    val adIds = cartOperations.getCartAdIds(mutableCartItems.value.filterIsInstance<CartAdItem>()).toMutableList()
    // Form loading runs off the main thread, and loading stays on until it finishes (the order
    // tap is tracked by onMakeOrderBlock before this runs).
    withContext(Dispatchers.Default) {
        getForm(appRouter, adIds)
    }
    mutableLoading.value = mutableLoading.value.copy(loading = false)
    // The bottom panel value is passed unchanged as the Google Pay flag of the checkout bundle.
    val showGooglePayButton = mutableBottomPanel.value
    val categories = cartOperations.categoriesInCart(mutableCartItems.value.filterIsInstance<CartAdItem>())
    val checkoutData = CheckoutBundle(categories, adIds, showGooglePayButton, event)
    val isLoggedIn = userStorage.loadTop()
    // The checkout bundle is built before this check but is used only on the logged-in paths.
    if (!isLoggedIn) {
        // The need_login reason is tracked only when trackAnalytics is set; navigation to auth
        // happens either way.
        if (trackAnalytics)
            cartAnalytics.makeAnOrder(event, "need_login")
        appRouter.navigateToScreen(AuthScreen(AuthBundle(requestCode = CartViewModel.Cart.WHAT_AUTH_FOR_RELOAD_USER, unauthorisedKey = false, flow = PhoneConfirmationFlow.Cart)))
        return
    }

    // When the check is skipped, checkout opens without reading the stored user.
    if (skipGovIdentityCheck) {
        appRouter.navigateToScreen(CheckoutScreen(checkoutData))
        return
    }
    val govIdentityAvailable = mutableCartItems.value.filterIsInstance<CartAdItem>().any { it.ad.isIdentity }
    // A missing user gives null here, and null is not false, so that case falls through to
    // checkout.
    val govIdentityChecked = userStorage.getUserSuspend()?.govIdentity
    // Example: identity ads with govIdentity false open the payment web screen. govIdentity true
    // or null, or a cart without identity ads, opens checkout.
    if (govIdentityChecked == false && govIdentityAvailable) {
        // cart has identity ads but the user has no government identity
        val bundle = PaymentWebBundle(config = 21)
        appRouter.navigateToScreen(PaymentWebScreen(bundle))
    } else {
        appRouter.navigateToScreen(CheckoutScreen(checkoutData))
    }
}
