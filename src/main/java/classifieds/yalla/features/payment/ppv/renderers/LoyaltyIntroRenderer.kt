/*
 * Renders an item as a ComposeView that shows LoyaltyForBusinessUI inside AppTheme. inflate
 * creates and stores the view, and render later sets its content.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import app.renderer.BaseRenderer
import classifieds.yalla.features.payment.ppv.widget.LoyaltyForBusinessUI
import classifieds.yalla.shared.compose.theme.AppTheme

internal class LoyaltyIntroRenderer : BaseRenderer<Any>() {
    /**
     * lateinit, so render must only run after inflate has assigned the view. Otherwise the access
     * throws.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        composeView = ComposeView(parent.context)
        return composeView
    }

    override fun render() {
        composeView.setContent {
            AppTheme {
                LoyaltyForBusinessUI()
            }
        }
    }
}
