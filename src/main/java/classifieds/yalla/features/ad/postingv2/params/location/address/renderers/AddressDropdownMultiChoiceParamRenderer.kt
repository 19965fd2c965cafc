/*
 * Renders a multi-choice dropdown row in the address form, with drawing handled by the base class.
 * A tap hands the bound item to clickListener. Clear blanks the shown value and emits a copy with
 * no selected children on onClearChanges. Both handlers ignore events while the adapter position
 * is invalid.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.renderers

import android.view.View
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import kotlinx.coroutines.flow.MutableSharedFlow

class AddressDropdownMultiChoiceParamRenderer(
    private val onClearChanges: MutableSharedFlow<PostingParam>,
    private val clickListener: (Any) -> Unit
) : BaseAddressDropdownParamRenderer<PostingMultiChoiceParamVM>() {

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            if (isAdapterPositionValid) {
                clickListener.invoke(content)
            }
        }
        view.setOnClearClickedListener {
            if (isAdapterPositionValid) {
                view.valueCell.setValue(null)
                // The bound content is not changed here, only copied, so it keeps its old
                // selection until the owner of the flow binds a new item.
                onClearChanges.tryEmit(
                    (content as PostingMultiChoiceParamVM).copy(
                        selectedChildren = HashSet()
                    )
                )
            }
        }
    }
}
