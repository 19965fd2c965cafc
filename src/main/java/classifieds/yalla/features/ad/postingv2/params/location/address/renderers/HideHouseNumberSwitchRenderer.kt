/*
 * Binds a HideHouseNumberSwitchView to a HideHouseNumberSwitchVM. render sets the switch from
 * hideHouseNumber, and user toggles send a copy with the new state to phoneSwitchListener. The
 * view is built in code with resStorage during inflate, which must run before the other methods
 * touch it.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.postingv2.params.location.address.models.HideHouseNumberSwitchVM
import classifieds.yalla.features.ad.postingv2.params.location.address.widgets.HideHouseNumberSwitchView
import app.renderer.BaseRenderer
import classifieds.yalla.shared.dp
import classifieds.yalla.translations.data.local.ResourceStorage

class HideHouseNumberSwitchRenderer(
    private val phoneSwitchListener: (HideHouseNumberSwitchVM) -> Unit,
    private val resStorage: ResourceStorage
) : BaseRenderer<Any>() {

    private lateinit var view: HideHouseNumberSwitchView

    override fun hookListeners(rootView: View) {
        view.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (!isAdapterPositionValid) return@setOnCheckedChangeListener

            val hideHouseNumberSwitchVM = (content as HideHouseNumberSwitchVM)
            // Skips calls whose state already matches the bound item. For example, when render
            // sets isChecked on a recycled switch, the listener fires with the new item's own
            // value, so binding alone reports no change.
            if (hideHouseNumberSwitchVM.hideHouseNumber != isChecked) {
                phoneSwitchListener.invoke(hideHouseNumberSwitchVM.copy(hideHouseNumber = isChecked))
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = HideHouseNumberSwitchView(context, resStorage)
        view.setPadding(dp(16), 0, dp(16), dp(8))
        return view
    }

    override fun render() = with((content as HideHouseNumberSwitchVM)) {
        view.switchButton.isChecked = hideHouseNumber
    }
}
