/*
 * Connects the address-step list items to their renderers for the adapter. getItemViewType gives
 * each supported FeedItem subtype a fixed number, and createRenderer builds the matching renderer
 * from that number. The two tables must stay in step: any number returned by the first needs a
 * branch in the second. Both dropdown renderers send edits to one parameter flow, while the
 * free-text address renderer uses its own flow. Each renderer gets its own click listener passed
 * in through the constructor.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import classifieds.yalla.features.ad.postingv2.params.location.address.models.AddressParamVM
import classifieds.yalla.features.ad.postingv2.params.location.address.models.HideHouseNumberSwitchVM
import classifieds.yalla.features.ad.postingv2.params.location.address.models.OkButtonVM
import classifieds.yalla.features.ad.postingv2.params.location.address.renderers.AddressDropdownMultiChoiceParamRenderer
import classifieds.yalla.features.ad.postingv2.params.location.address.renderers.AddressDropdownSingleChoiceParamRenderer
import classifieds.yalla.features.ad.postingv2.params.location.address.renderers.AddressParamRenderer
import classifieds.yalla.features.ad.postingv2.params.location.address.renderers.HideHouseNumberSwitchRenderer
import classifieds.yalla.features.ad.postingv2.params.location.address.renderers.OkButtonRenderer
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.adapter.AdapterItem
import app.renderer.RendererBuilder
import classifieds.yalla.translations.data.local.ResourceStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import listeners.Action
import listeners.AddressClickListener

/**
 * The flows are handed to the renderers as they are, so whoever creates this builder collects what
 * the renderers emit.
 */
class AddressParamRendererBuilder(
    private val paramChanges: MutableSharedFlow<PostingParam>,
    private val addressParamChanges: MutableSharedFlow<FeedItem>,
    private val dropdownSingleChoiceClickListener: AddressClickListener,
    private val dropdownMultiChoiceClickListener: AddressClickListener,
    private val addressClickListener: AddressClickListener,
    private val okButtonClickListener: Action,
    private val phoneSwitchListener: AddressClickListener,
    private val resStorage: ResourceStorage,
) : RendererBuilder<FeedItem>() {

    override fun getItemViewType(content: FeedItem): Int {
        // The type checks run top to bottom, so an item that matches more than one gets the first
        // number. An unknown type throws rather than falling back to a default row.
        return when (content) {
            is HideHouseNumberSwitchVM -> 167
            is OkButtonVM -> 166
            is AddressParamVM -> 164
            is PostingSingleChoiceParamVM -> 165
            is PostingMultiChoiceParamVM -> 161
            else -> throw IllegalArgumentException("Unsupported view type $content")
        }
    }

    /**
     * The numbers here must match getItemViewType exactly. Any number not listed, including one
     * added only to the other table, throws at creation time.
     */
    override fun createRenderer(viewType: Int): AdapterItem = when (viewType) {
        167 -> HideHouseNumberSwitchRenderer(phoneSwitchListener, resStorage)
        166 -> OkButtonRenderer(okButtonClickListener)
        // The single-choice and multi-choice dropdowns share paramChanges and differ only in the
        // renderer class and the click listener.
        165 -> AddressDropdownSingleChoiceParamRenderer(paramChanges, dropdownSingleChoiceClickListener)
        161 -> AddressDropdownMultiChoiceParamRenderer(paramChanges, dropdownMultiChoiceClickListener)
        164 -> AddressParamRenderer(addressParamChanges, addressClickListener)
        else -> throw IllegalArgumentException("Unsupported view type $viewType")
    }
}
