/*
 * Shows one preset top-up amount as a checkable row and keeps its checked state in step with the
 * shared WalletDelegate. inflate builds and stores the view, hookListeners sends user checks to
 * the delegate, and render fills in price, description, checked state and recommendation from the
 * content. A partial rebind with a ClearCheckPayload unchecks the row without a full re-render.
 */
package classifieds.yalla.features.wallet.render.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.wallet.util.ClearCheckPayload
import classifieds.yalla.features.wallet.view.CheckableSumView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import fc.BaseItemRenderer
import classifieds.yalla.wallet.delegate.WalletDelegate
import tb.WalletContent.ChooseContent

class ChooseViewRenderer(private val walletDelegate: WalletDelegate) : BaseItemRenderer<ChooseContent>() {
    private lateinit var layout: CheckableSumView

    override fun hookListeners(rootView: View) {
        layout.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !walletDelegate.isChosen(content) && isAdapterPositionValid) {
                walletDelegate.selectChoose(content)
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = CheckableSumView(parent.context).apply { setPadding(16.dp, 0, 16.dp, 0) }
        return layout
    }

    override fun render() {
        layout.priceView.text = content.option.amount.formattedPriceWithCurrency

        ViewUtils.setVisible(layout.descriptionView, content.option.discount != null)
        content.subtitle?.let { layout.descriptionView.text = it }

        layout.isChecked = walletDelegate.isChosen(content)
        // Flagged if it is a recommended default option, or if any recommendation object exists.
        // For example, isRecommended with isDefault false and no recommendation gives false.
        layout.isRecommended = (content.isRecommended && content.option.isDefault) || content.recommendation != null

        content.recommendation?.let { layout.setRecommendData(it, false) }
    }

    override fun render(position: Int, payloads: MutableList<Any>) {
        super.render(position, payloads)
        // A full rebind has already run above. Only the last payload is acted on.
        if (payloads.isEmpty()) return
        when (payloads.last()) {
            is ClearCheckPayload -> layout.isChecked = false
        }
    }
}
