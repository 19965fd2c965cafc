/*
 * Shows a fixed intro composable in a ComposeView whatever content it receives; inflate creates
 * and keeps the view, and render sets the same content on it each time.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseRenderer

class PlaceholderRenderer() : BaseRenderer<Any>() {
    private lateinit var composeView: ComposeView
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View = with(parent) {
        ComposeView(context).also {
            composeView = it
        }
    }

    override fun render() = with(composeView) {
        setContent(ComposableSingletonsLoyaltyIntroRendererKt.introContent)
    }
}
