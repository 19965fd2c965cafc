/*
 * Returns a new list where each MyAdLocationParamVM gets the location's latitude and longitude and
 * each MyAdPageLocationVm gets the LatLng. Other items pass through unchanged, and viewModels
 * itself is not reassigned.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.MyAdLocationParamVM
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import com.google.android.gms.maps.model.LatLng
import common.model.Identifiable

fun AdEditPresenter.setLocationViewModels(location: LatLng): List<Identifiable> {
    return viewModels.map {
        (it as? MyAdLocationParamVM)?.copy(
            lat = location.latitude,
            lng = location.longitude
        ) ?: (it as? MyAdPageLocationVm)?.copy(
            latLng = location
        ) ?: it
    }
}
