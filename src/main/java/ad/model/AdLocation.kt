/*
 * Value type holding an ad's city, coordinates and own-ad flag as an AdItem.
 */
package ad.model

import ads2.AdItem

data class AdLocation(val city: String, val lat: Double, val lng: Double, val isMyAd: Boolean) :
    AdItem
