/*
 * Renders a feed section title as bold h6 Compose text, with per-side padding taken from the
 * FeedTitle item. inflate creates the ComposeView and keeps a reference to it. render later
 * replaces that view's composition with the current content, so inflate must run before render.
 */
package classifieds.yalla.features.search.recommendation.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.renderer.BaseRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import com.lalafo.R.color as ColorIds
import feed.FeedTitle
import views.layoutParamsOf

class FeedTitleRenderer : BaseRenderer<FeedTitle>() {
    /**
     * Set only in inflate; calling render first throws because the lateinit is unassigned.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(parent.context).apply {
            layoutParams = layoutParamsOf(MATCH_PARENT, WRAP_CONTENT)
        }.apply {
            composeView = this
        }
    }

    override fun render() {
        // Replaces the previous composition on every render, so no text from an earlier item is
        // kept.
        composeView.setContent {
            AppTheme {
                // Each padding value is a plain number turned into dp; for example, paddingStart
                // 16 gives 16.dp of start padding. The text color comes from primary_text rather
                // than from the theme.
                Text(
                    text = content.title,
                    modifier = Modifier.padding(
                        start = content.paddingStart.dp,
                        top = content.paddingTop.dp,
                        end = content.paddingEnd.dp,
                        bottom = content.paddingBottom.dp,
                    ),
                    color = colorResource(id = ColorIds.primary_text),
                    style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
