/*
 * Maps the presenter's viewModels, giving each MyAdPageLocationVm a non-null errorText via
 * orEmpty, then passes the list to updateCompleteness under "parameters".
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import common.model.Identifiable

internal suspend fun AdEditPresenter.modelsBlock() : List<Identifiable> = viewModels.map { model ->
    (model as? MyAdPageLocationVm)?.let {
        it.copy(errorText = it.errorText.orEmpty())
    } ?: model
}.also {
    updateCompleteness("parameters", it)
}
