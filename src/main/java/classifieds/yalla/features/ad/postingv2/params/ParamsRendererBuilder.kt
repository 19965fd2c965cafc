/*
 * Maps each list item model to a view-type integer and each integer back to a renderer, passing
 * the matching click and text-change callbacks into that renderer. The caller's checkedParams set
 * instance is handed to every multi-choice renderer created here, so those renderers all see the
 * same set the builder was given.
 */
package classifieds.yalla.features.ad.postingv2.params

import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.renders.DividerRender
import classifieds.yalla.features.ad.postingv2.params.renders.HeaderRender
import classifieds.yalla.features.ad.postingv2.params.renders.InputParamRender
import classifieds.yalla.features.ad.postingv2.params.renders.ParamMultiChoiceRenderer
import classifieds.yalla.features.ad.postingv2.params.renders.ParamSingleChoiceRender
import classifieds.yalla.features.ad.postingv2.params.renders.PriceRender
import classifieds.yalla.shared.data.storage.LocalizedResources
import common.model.Identifiable
import app.renderer.Renderer
import app.renderer.RendererBuilder
import java.util.HashSet

class ParamsRendererBuilder(private val onInputSubmitClick: () -> Unit,
                            private val inputChanges: (PostingInputParamVM) -> Unit,
                            private val onParamSingleChoiceClick: (PostingParamValueVM) -> Unit,
                            private val onPriceSubmitClick: () -> Unit,
                            private val priceInputChanges: (PostingPriceParamVM) -> Unit,
                            private val onParamMultiChoiceClick: (Int, Boolean, Any) -> Unit,
                            private val checkedParams: HashSet<PostingParamValueVM>,
                            private val resStorage: LocalizedResources) : RendererBuilder<Any>() {

    /**
     * The framework-facing entry point casts every item to Identifiable, so an item of any other
     * type throws ClassCastException before type matching begins.
     */
    override fun getItemViewType(content: Any): Int {
        return getItemViewType(content as Identifiable)
    }

    /**
     * Branch order matters only for readability here. A PostingParamValueVM is split by
     * isMultiSelect into the multi-choice or single-choice type, and any other Identifiable throws
     * IllegalArgumentException.
     */
    fun getItemViewType(content: Identifiable): Int {
        return when (content) {
            is PostingInputParamVM -> 19
            is PostingPriceParamVM -> 18
            is PostingParamValueVM -> {
                if (content.isMultiSelect) {
                    169
                } else {
                    15
                }
            }
            is DividerItem -> 16
            is HeaderItem -> 17
            else -> throw IllegalArgumentException("Unsupported view type " + content)
        }
    }

    /**
     * Each integer must match the one returned by getItemViewType; a new item type needs entries
     * in both methods, or creating its renderer throws IllegalArgumentException.
     */
    override fun createRenderer(viewType: Int): Renderer<*> {
        return when (viewType) {
            15 -> ParamSingleChoiceRender(onParamSingleChoiceClick)
            16 -> DividerRender()
            17 -> HeaderRender()
            18 -> PriceRender(onPriceSubmitClick, priceInputChanges, resStorage)
            19 -> InputParamRender(onInputSubmitClick, inputChanges)
            169 -> ParamMultiChoiceRenderer(onParamMultiChoiceClick, checkedParams)
            else -> throw IllegalArgumentException("Unsupported view type " + viewType)
        }
    }
}
