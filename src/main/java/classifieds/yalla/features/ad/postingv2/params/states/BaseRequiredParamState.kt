/*
 * Adds one step to every required-param state: after the base setup, it puts the param's name in
 * the view title.
 */
package classifieds.yalla.features.ad.postingv2.params.states

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.ChooseParamView
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam

abstract class BaseRequiredParamState<T : PostingParam>(mode: PostingMode, param: T,
                                                        storage: PostingInMemStorage)
    : ParamState<T>(mode, param, storage) {

    override fun setupParam(view: ChooseParamView) {
        super.setupParam(view)
        view.setTitle(param.name)
    }
}
