/*
 * Shows a Compose "nothing found" placeholder as a list row: inflate creates a bare ComposeView,
 * and render fills it with NothingFoundUI wrapped in AppTheme with a 16dp start padding.
 */
package classifieds.yalla.features.ad.postingv2.categories.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.renderer.BaseRenderer
import app.theme2.AppTheme
import classifieds.yalla.shared.compose.widgets.NothingFoundUI

class NothingFoundRenderer : BaseRenderer<Any>() {

    /**
     * This is set only in inflate, so render must not run before inflate or this lateinit access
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
                NothingFoundUI(
                    Modifier.padding(start = 16.dp),
                    false
                )
            }
        }
    }

}
