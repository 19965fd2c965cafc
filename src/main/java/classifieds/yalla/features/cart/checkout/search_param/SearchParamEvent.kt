/*
 * Event that carries the chosen parameter back from the search screen as a Parcelable.
 */
package classifieds.yalla.features.cart.checkout.search_param

import android.os.Parcelable
import classifieds.yalla.event_bus.EventTarget

internal data class SearchParamEvent(
    val extraData: Parcelable?
) : EventTarget
