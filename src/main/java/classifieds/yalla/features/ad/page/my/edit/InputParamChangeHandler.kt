/*
 * Records an edited input parameter: saves it, tracks the fill with its selected value, and stops
 * flagging its id as required.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM

internal suspend fun handleInputParamChange(presenter: AdEditPresenter, vm: PostingInputParamVM) {
    presenter.postingStorage.saveParam(vm)
    presenter.trackParamFulfill(vm.id, vm.selectedValue)
    presenter.showRequiredParamIds.remove(vm.id)
}
