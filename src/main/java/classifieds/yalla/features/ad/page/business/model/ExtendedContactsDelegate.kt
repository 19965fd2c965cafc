/*
 * Callback contract for taps on a business profile's extended contacts: phone, WhatsApp, email,
 * website, map, location text and the schedule toggle. The map and location callbacks accept null
 * arguments.
 */
package classifieds.yalla.features.ad.page.business.model

import com.google.android.gms.maps.model.LatLng

interface ExtendedContactsDelegate {

    fun onDetailsPhoneClicked(extendedContacts: ExtendedContacts)

    fun onWhatsAppClicked(extendedContacts: ExtendedContacts)

    fun onEmailClicked(extendedContacts: ExtendedContacts)

    fun onDetailsWebsiteClicked(extendedContacts: ExtendedContacts)

    fun onMapClicked(latLng: LatLng?)

    fun onDetailsLocationClicked(location: String?)

    fun onScheduleSwitch()
}
