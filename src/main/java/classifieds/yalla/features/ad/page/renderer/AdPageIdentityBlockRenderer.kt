/*
 * Shows the ad's identity block through Jetpack Compose inside a list row. inflate creates the
 * ComposeView and keeps a reference to it. render then sets new composable content from the
 * current item each time it runs.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import app.cart.widgets.adPageIdentityBlock
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.theme2.AppTheme
import classifieds.yalla.features.ad.page.IdentityBlockVM

class AdPageIdentityBlockRenderer : BaseRenderer<IdentityBlockVM>() {
    /**
     * Assigned only inside inflate, so render must not run before inflate or this lateinit access
     * throws.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(parent.context)
            .apply {
                layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                this@AdPageIdentityBlockRenderer.composeView = this
            }
    }

    override fun render() {
        // Each call to setContent replaces the previous composition. Because of this, a reused row
        // shows only the latest item's text and flag.
        composeView.setContent {
            AppTheme {
                // The item's isRoundCorners value is passed as the isVerified argument.
                adPageIdentityBlock(text = content.text, isVerified = content.isRoundCorners)
            }
        }
    }
}
