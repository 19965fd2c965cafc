/*
 * Chooses and builds the list renderer for each edit-form item from its runtime type.
 * getItemViewType maps an item to one of three integer view types, and createRenderer turns that
 * same integer back into a price, text-input or dropdown renderer. The flows, click callbacks and
 * required-id set passed in here are handed to the renderers, so both methods must keep the same
 * numbers.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.edit.renders.EditDropdownParamRender
import classifieds.yalla.features.ad.postingv2.edit.renders.EditPriceRender
import classifieds.yalla.features.ad.postingv2.edit.renders.InputEditParamRender
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlinx.coroutines.flow.MutableSharedFlow
import common.model.Identifiable
import callbacks.ClickListener
import app.renderer.Renderer
import app.renderer.RendererBuilder

/**
 * The same showRequiredParamIds set is handed to both the input and the dropdown renderers.
 */
internal class EditParamsRendererBuilder(
  private val postingValidator: PostingValidator,
  private val inputParamChanges: MutableSharedFlow<PostingInputParamVM>,
  private val priceChanges: MutableSharedFlow<PostingPriceParamVM>,
  private val onPriceFieldClickListener: () -> Unit,
  private val onDropdownParamClickListener: (Identifiable) -> Unit,
  private val showRequiredParamIds: HashSet<Long>,
  private val resStorage: LocalizedResources
) : RendererBuilder<Identifiable>() {

  // view types: 24 price, 25 text input, 183 dropdown
  override fun createRenderer(viewType: Int): Renderer<*> {
    // Any number not returned by getItemViewType throws here, so adding an item type needs a case
    // in both methods.
    return when (viewType) {
      24 ->
        EditPriceRender(
          postingValidator,
          priceChanges,
          onPriceFieldClickListener,
          resStorage
        )
      25 ->
        InputEditParamRender(
          inputParamChanges,
          showRequiredParamIds
        )
      // The click callback receives an untyped item, which is cast to Identifiable before reaching
      // onDropdownParamClickListener.
      183 ->
        EditDropdownParamRender(
          ClickListener { onDropdownParamClickListener(it as Identifiable) },
          showRequiredParamIds
        )
      else -> throw IllegalArgumentException("Unsupported view type $viewType")
    }
  }

  override fun getItemViewType(content: Identifiable): Int {
    // Single-choice and multi-choice params share view type 183, so both render as a dropdown; any
    // other item type throws.
    return when (content) {
      is PostingInputParamVM -> 25
      is PostingSingleChoiceParamVM, is PostingMultiChoiceParamVM -> 183
      is PostingPriceParamVM -> 24
      else -> throw IllegalArgumentException("Unsupported view type $content")
    }
  }
}
