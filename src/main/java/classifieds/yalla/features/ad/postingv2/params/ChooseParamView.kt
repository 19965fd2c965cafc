/*
 * Extends ParamsView with the call the presenter uses to push the displayed rows.
 */
package classifieds.yalla.features.ad.postingv2.params

import common.model.Identifiable

interface ChooseParamView : ParamsView {
    fun setParams(params: List<Identifiable>)
}
