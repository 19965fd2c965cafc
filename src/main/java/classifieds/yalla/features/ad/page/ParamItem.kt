/*
 * Pairs a parameter model with display text, taking its id from the parameter.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.model3.ParamModel

data class ParamItem(
        val param: ParamModel,
        val text: CharSequence
) : AppContextProvider {

    override fun id(): Long = param.id

}
