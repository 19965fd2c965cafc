/*
 * Builds a new view-model list in which each ParamsVm holds the current posting parameter values
 * and all other items stay the same. It returns the list from the presenter's parameters
 * completeness update and leaves presenter.viewModels untouched.
 */
package classifieds.yalla.features.ad.page.my.edit

import common.model.Identifiable
import classifieds.yalla.features.ad.page.my.edit.models.ParamsVm

class ParamsUpdateResult(
    private val presenter: AdEditPresenter
) {
    fun compute(): List<Identifiable> {
        val newViewModels = presenter.viewModels.map { item ->
            when (item) {
                is ParamsVm -> item.copy(presenter.postingStorage.params.values.toList())
                else -> item
            }
        }
        return presenter.updateCompleteness("parameters", newViewModels)
    }
}
