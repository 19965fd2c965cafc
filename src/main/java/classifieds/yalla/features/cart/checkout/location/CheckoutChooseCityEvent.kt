/*
 * Carries the chosen city value and an optional parcelable payload through the event bus.
 */
package classifieds.yalla.features.cart.checkout.location

import android.os.Parcelable
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.filter_presentation.model.FilterParamValueModel

data class CheckoutChooseCityEvent(
    val selectedValue: FilterParamValueModel?,
    val extraData: Parcelable?
): EventTarget
