/*
 * Draws a feed title as Compose Text inside a full-span ComposeView. inflate stores the view, and
 * render later reads the text and four padding values from content, which must be a FeedTitleVM.
 * Each call to render replaces the view's composition with new content.
 */
package feed.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import app.feed.title.FeedTitleVM
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import app.theme2.AppTheme

class FeedTitleComposeRenderer : BaseRenderer<Any>() {

    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(parent.context).apply {
            setLayoutParams(createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            composeView = this
        }
    }

    override fun render() {
        composeView.setContent {
            AppTheme {
                // Unchecked cast: any other content type throws ClassCastException when the
                // content is composed.
                val feedTitle = content as FeedTitleVM

                // The padding fields are read as dp. The text uses the primary_text color resource
                // and subtitle1 from MaterialTheme typography, with the weight raised to Medium.
                Text(
                        text = feedTitle.text,
                        modifier = Modifier
                                .padding(
                                        start = feedTitle.paddingLeft.dp,
                                        top = feedTitle.paddingTop.dp,
                                        end = feedTitle.paddingRight.dp,
                                        bottom = feedTitle.paddingBottom.dp
                                ),
                        color = colorResource(ColorIds.primary_text),
                        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium)
                )
            }
        }
    }

}
