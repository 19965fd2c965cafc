/*
 * Handles a failed make-order by tracking the event with the error message or stack trace. For API
 * errors it reloads the cart when the code is 409 and shows the error message in a toast on the
 * main dispatcher. Loading is cleared for every error type.
 */
package classifieds.yalla.features.cart

import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.shared.core.exception.BaseApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CartViewModel.onMakeOrderClickError(event: AdjustDataForCartEvent, throwable: Throwable) {
    val message = throwable.message ?: throwable.stackTraceToString()

    cartAnalytics.makeAnOrder(event, message)
    // Errors that are not BaseApiException are only tracked, with no reload or toast.
    when (throwable) {
        is BaseApiException -> {
            if (throwable.errorCode == 409)
                loadCartAds()
            withContext(Dispatchers.Main) {
                toaster.show(throwable.errorMessage)
            }
        }
    }

    mutableLoading.value = mutableLoading.value.copy(loading = false)
}
