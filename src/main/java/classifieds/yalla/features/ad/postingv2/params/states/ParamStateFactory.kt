/*
 * Picks the ParamState subclass that matches the runtime type of a posting param and builds it
 * with the shared in-memory posting storage.
 */
package classifieds.yalla.features.ad.postingv2.params.states

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import javax.inject.Inject

class ParamStateFactory @Inject constructor(private val postingStorage: PostingInMemStorage,
                                            private val resStorage: LocalizedResources) {

    /**
     * The type argument is erased, so the cast to ParamState<PostingParam> is not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(mode: PostingMode, param: PostingParam): ParamState<PostingParam> {
        // The first matching branch wins, and only the input state also receives the localized
        // resources. Any other kind throws IllegalStateException, with the param's kind in the
        // message.
        return when {
            param is PostingInputParamVM -> InputParamState(mode, param, postingStorage, resStorage)
            param is PostingPriceParamVM -> PriceParamState(mode, param, postingStorage)
            param is PostingMultiChoiceParamVM -> DropdownMultiChoiceParamState(mode, param, postingStorage)
            param is PostingSingleChoiceParamVM -> DropdownSingleChoiceParamState(mode, param, postingStorage)
            else -> error("Unsupported param type: ${param.kind}")
        } as ParamState<PostingParam>
    }
}
