package classifieds.yalla.features.ad.page.my.edit

import com.google.android.gms.maps.model.LatLng

/**
 * Applies a point picked on the map; a null latLng throws NullPointerException.
 */
suspend fun AdEditPresenter.setLocationFromMap(latLng: LatLng?) {
    setLocation(latLng!!)
}
