/*
 * Renders a single-choice dropdown row in the address form, with drawing handled by the base
 * class. A tap hands the bound item to clickListener. Clear blanks the shown value and emits a
 * copy with selectedChild set to null on onClearChanges. Both handlers do nothing while the
 * adapter position is invalid.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.renderers

import android.view.View
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import kotlinx.coroutines.flow.MutableSharedFlow

class AddressDropdownSingleChoiceParamRenderer(
    private val onClearChanges: MutableSharedFlow<PostingParam>,
    private val clickListener: (Any) -> Unit
) : BaseAddressDropdownParamRenderer<PostingSingleChoiceParamVM>() {

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            if (isAdapterPositionValid) {
                clickListener.invoke(content)
            }
        }
        view.setOnClearClickedListener {
            if (isAdapterPositionValid) {
                view.valueCell.setValue(null)
                // Only a copy is emitted, so the bound content still holds its old choice until
                // the owner of the flow binds a new item.
                onClearChanges.tryEmit(
                    (content as PostingSingleChoiceParamVM).copy(
                        selectedChild = null
                    )
                )
            }
        }
    }
}
