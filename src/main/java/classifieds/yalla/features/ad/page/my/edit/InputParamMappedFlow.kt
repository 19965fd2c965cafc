/*
 * Maps an input parameter change to the presenter's view models with completeness recomputed under
 * the parameters key.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import common.model.Identifiable

internal fun mapInputParamChange(presenter: AdEditPresenter, vm: PostingInputParamVM): List<Identifiable> =
    presenter.updateCompleteness("parameters", presenter.viewModels)
