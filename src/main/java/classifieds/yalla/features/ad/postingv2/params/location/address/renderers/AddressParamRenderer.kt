/*
 * Shows the address parameter row in an AddressParamView built in code and turns its tap and clear
 * actions into events. A tap hands the bound item to clickListener. Clear empties the shown value
 * and emits a copy with an empty address on changes. When the first payload is 1, render refreshes
 * only the value text. An empty payload list or any other payload redraws the whole row.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.postingv2.params.location.address.models.AddressParamVM
import classifieds.yalla.features.ad.postingv2.params.location.address.widgets.AddressParamView
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.renderers.ContentRenderer
import kotlinx.coroutines.flow.MutableSharedFlow
import com.lalafo.R.color as ColorRes

class AddressParamRenderer(
    private val changes: MutableSharedFlow<FeedItem>,
    private val clickListener: (Any) -> Unit
) : ContentRenderer() {

    /**
     * Assigned in inflate, and hookListeners, setUpView and render all read it, so reading it
     * before inflate throws as with any unset lateinit.
     */
    lateinit var view: AddressParamView

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            if (isAdapterPositionValid) {
                clickListener.invoke(content)
            }
        }
        view.addressParamView.setOnClearClickedListener {
            if (isAdapterPositionValid) {
                view.addressParamView.valueCell.setValue(null)
                (content as AddressParamVM).run {
                    // Only address is replaced, so the rest of value and the item's id, name and
                    // hint are kept. Since equals ignores value, the emitted copy compares equal
                    // to the bound item.
                    changes.tryEmit(copy(value = value.copy(address = "")))
                }
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = AddressParamView(context)
        view.setPadding(dp(16), dp(12), dp(16), dp(8))
        return view
    }

    override fun render(position: Int, payloads: List<Any>) {
        when {
            payloads.isEmpty() -> render()
            payloads[0] == 1 -> view.addressParamView.valueCell.setValue((content as AddressParamVM).value.address)
            else -> render()
        }
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        // The clear icon starts disabled for every row bound by this renderer.
        view.addressParamView.setClearIconEnable(false)
        view.addressParamView.valueCell.setValueColor(view.context.getColorCompat(ColorRes.secondary_text))
    }

    override fun render() = with(content as AddressParamVM) {
        view.addressParamView.run {
            // starSpan is always appended here, unlike the dropdown rows, which add it only for
            // required params.
            nameCell.setValue(TextUtils.concat(name, starSpan))
            valueCell.setHint(hint)
            valueCell.setValue(value.address)
        }
    }
}
