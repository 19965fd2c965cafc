/*
 * Business profile row that holds extended contacts, the ad's optional location and city, and an
 * acceptance flag, with a fixed id shared by every instance.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import com.google.android.gms.maps.model.LatLng

data class BusinesProfileDetails(
        val extendedContacts: ExtendedContacts,
        val adLatLng: LatLng?,
        val adCity: String?,
        val isAccepted: Boolean
) : AppContextProvider {

    override fun id() = 66L
}
