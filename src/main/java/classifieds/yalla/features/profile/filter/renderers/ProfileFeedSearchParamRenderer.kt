/*
 * Shows a profile-feed search parameter as a fixed-size Compose input field inside a view
 * renderer. The InputText only displays content.query and its own callbacks are empty, so all
 * interaction goes through a Box drawn over it. Tapping the overlay passes content to
 * listener.onSearchChanged, while a small end-aligned area, present only for a non-empty query,
 * emits a cleared copy into changes. content, listener and changes are lateinit and must be set
 * before the view is bound.
 */
package classifieds.yalla.features.profile.filter.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM
import app.renderer.BaseViewRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.InputText
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.isNotNullAndNotEmpty
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class ProfileFeedSearchParamRenderer : BaseViewRenderer() {

    lateinit var content: ProfileFeedFilterSearchVM
    lateinit var listener: SearchListener
    lateinit var changes: MutableSharedFlow<ProfileFeedFilterSearchVM>

    override fun getViewType() = 273

    override fun onBindViews(view: View) {
        render(view as ComposeView)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        val view = ComposeView(parent.context)
        // The view gets a fixed size of dp(140) by dp(36) instead of wrapping its content.
        view.layoutParams = ViewGroup.LayoutParams(dp(140), dp(36))
        return view
    }

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                InputText(
                    text = content.query,
                    isClearable = true,
                    onValueChange = {},
                    onClearButtonClick = {}
                )
                // Overlay over the input: a tap opens the search, the end area clears the query
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(MaterialTheme.shapes.small)
                        .clickable {
                            // Hands over content as bound; the overlay itself never edits the
                            // query.
                            listener.onSearchChanged(content)
                        }
                ) {
                    if (content.query.isNotNullAndNotEmpty())
                        Box(
                            modifier = Modifier
                                .size(Dp(14f), Dp(14f))
                                .align(Alignment.CenterEnd)
                                .clickable {
                                    // tryEmit does not suspend; it returns false and drops the
                                    // cleared copy if the flow cannot accept it without waiting.
                                    changes.tryEmit(content.copy(query = ""))
                                }
                        )
                }
            }
        }
    }

    interface SearchListener {
        fun onSearchChanged(search: ProfileFeedFilterSearchVM)
    }

}
