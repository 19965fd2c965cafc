/*
 * Provider methods that expose implementations under the interfaces callers depend on. Each
 * returns its argument unchanged, so CartFeedTracker serves as CartFeedActions, and the Utp
 * delivery and timer implementations serve as their delegates.
 */
package app.utp

import app.cart.CartFeedActions
import app.cart.CartFeedTracker
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegateImpl
import classifieds.yalla.utp_presentation.delegate.UtpTimerDelegate
import classifieds.yalla.utp_presentation.delegate.UtpTimerDelegateImpl

class UtpPresentationModule {

    fun provideAnalytics(analytic: CartFeedTracker): CartFeedActions = analytic

    fun provideDeliveryDelegate(utpDeliveryDelegateImpl: UtpDeliveryDelegateImpl): UtpDeliveryDelegate {
        return utpDeliveryDelegateImpl
    }

    fun provideTimerDelegate(utpTimerDelegateImpl: UtpTimerDelegateImpl): UtpTimerDelegate {
        return utpTimerDelegateImpl
    }
}
