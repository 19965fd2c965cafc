/*
 * Renders a full-width divider as a full-span Compose list item and ignores any item content.
 * inflate creates the ComposeView and keeps a reference to it. render then sets the content on
 * that stored view. render therefore needs inflate to have run first on the same instance, or the
 * lateinit read throws.
 */
package feed.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.shared.compose.widgets.AppDivider
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer

class ComposeViewRenderer : BaseRenderer<Any>() {
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        return ComposeView(context).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Kept so that render() can reach the view without a parameter.
            composeView = this
        }
    }

    override fun render() {
        composeView.setContent { ComposeViewRendererContent() }
    }
}

// The leading item before the related-ads title: a full-width divider.
@Composable
private fun ComposeViewRendererContent() {
    AppDivider(modifier = Modifier.fillMaxWidth())
}
