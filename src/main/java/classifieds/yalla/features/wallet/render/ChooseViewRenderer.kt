/*
 * Renders one predefined wallet top-up sum as a checkable row and reports the user's choice to the
 * shared WalletContract. inflate builds the CheckableSumView and stores it in layout, which
 * hookListeners and render then use, so inflate has to run first. render fills the row from
 * content's price, description and recommendation data and asks the delegate whether this option
 * is the selected one. A SelectionPayload update only unchecks the row, after the base render has
 * run.
 */
package classifieds.yalla.features.wallet.render

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.wallet.WalletContract
import classifieds.yalla.features.wallet.view.CheckableSumView
import app.renderer.BaseRenderer
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.setVisible
import classifieds.yalla.translations.data.local.ResourceStorage
import payload.SelectionPayload
import model.WalletSummary

class ChooseViewRenderer(
    private val walletDelegate: WalletContract,
    private val resStorage: ResourceStorage
) : BaseRenderer<WalletSummary.SumOption>() {

    private lateinit var layout: CheckableSumView

    override fun hookListeners(rootView: View) {
        layout.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !walletDelegate.isChooseSelected(content)) {
                if (isAdapterPositionValid()) {
                    walletDelegate.selectChoose(content)
                }
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return CheckableSumView(parent.context, resStorage).apply {
            setPadding(16.dp(), 0, 16.dp(), 0)
            layout = this
        }
    }

    override fun render() {
        layout.priceView.text = content.price().amount.formattedPriceWithCurrency
        // The description is visible only when the price carries a discount, even if description()
        // is non-null.
        layout.descriptionView.setVisible(content.price().discount != null)
        content.description()?.let {
            layout.descriptionView.text = it
        }
        layout.setChecked(walletDelegate.isChooseSelected(content))
        // Recommended when it is the default recommended sum, carries recommend data or is a weekly option
        layout.setRecommended(content.isRecommended() && content.price().isDefault || content.recommendData() != null || content.isWeekly())
        layout.takeIf { content.isWeekly() }?.setWeekRecommend()
        content.recommendData()?.let {
            layout.setRecommendData(it, showDescription = false)
        }
    }

    override fun render(position: Int, payloads: List<Any>) {
        super.render(position, payloads)
        // Here super.render runs even when payloads are present, and only the first payload is
        // inspected.
        if (payloads.isEmpty()) return
        when (payloads.first()) {
            is SelectionPayload -> layout.setChecked(false)
        }
    }
}
