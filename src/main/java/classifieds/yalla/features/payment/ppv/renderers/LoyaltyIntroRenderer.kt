package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import classifieds.yalla.features.wallet.loyalty.widgets.LoyaltyWidgets
import classifieds.yalla.shared.adapter.ItemRenderer
import classifieds.yalla.shared.compose.theme.AppTheme

import m6.LoyaltyIntroContent

internal class LoyaltyIntroRenderer : ItemRenderer() {
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        composeView = ComposeView(parent.context)
        return composeView
    }

    /**
     * This relies on inflate() having run first, because reading an unset lateinit composeView
     * throws.
     */
    override fun render() {
        composeView.setContent {
            AppTheme {
                // Content of any other type makes this cast throw ClassCastException.
                LoyaltyWidgets((content as LoyaltyIntroContent).item())
            }
        }
    }
}
