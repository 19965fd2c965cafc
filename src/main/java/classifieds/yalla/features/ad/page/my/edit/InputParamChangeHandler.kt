package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM

private class InputParamChangeHandler(
    private val presenter: AdEditPresenter,
) {

    suspend operator fun invoke(vm: PostingInputParamVM) {
        presenter.postingStorage.saveParam(vm)
        presenter.trackParamFulfill(vm.id, vm.selectedValue)
        // After the value is saved, this id is removed from showRequiredParamIds.
        presenter.showRequiredParamIds.remove(vm.id)
    }
}
