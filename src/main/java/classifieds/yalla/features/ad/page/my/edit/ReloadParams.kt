/*
 * Reloads posting parameters after the ad's location changes and rebuilds the view models from
 * them. A map-posting category or an unchanged location only navigates back. Otherwise params are
 * reloaded from the built posting ad, each view model is remapped, and completeness for the
 * parameters section is recomputed. The result is then forced into the view before going back.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.BusinesProfileDetails
import classifieds.yalla.features.ad.page.my.edit.city.models.CityVM
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.ad.page.my.edit.models.ParamsVm
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.shared.RandomUtils
import com.google.android.gms.maps.model.LatLng
import common.model.Identifiable

suspend fun AdEditPresenter.reloadParamsFor(newLocation: LatLng?, oldLocation: LatLng?, city: String?) {
    showProgressDialog()
    val category = postingStorage.selectedCategoryFlow.firstOrNull()
    // A null category never equals MAP, so a changed location still triggers a reload.
    if (category?.postingType == Category.PostingType.MAP || newLocation == oldLocation) {
        router.back()
    } else {
        paramsOperations.reloadParams(postingStorage.buildPostingAd())
        val postingViews = viewModels.map { viewModel ->
            ((viewModel as? ParamsVm)?.copy(postingStorage.params.values.toList()) ?: when {
                newLocation == null -> viewModel
                viewModel is BusinesProfileDetails -> viewModel.copy(
                    extendedContacts = viewModel.extendedContacts.copy(
                        city = city,
                        latLng = LatLng(newLocation.latitude, newLocation.longitude)
                    )
                )
                viewModel is MyAdPageLocationVm -> viewModel.copy(
                    latLng = LatLng(newLocation.latitude, newLocation.longitude),
                    selectedValue = city?.let { CityVM(RandomUtils.randomUuidHashCode(), it, it, true) }
                )
                else -> viewModel
            }) as Identifiable
        }
        val completeViews = updateCompleteness("parameters", postingViews)
        clearRequiredParams()
        updateViewModels(isForceUpdate = true, completeViews)
        router.back()
    }
}
