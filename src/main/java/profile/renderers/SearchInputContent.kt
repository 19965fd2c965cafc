/*
 * Draws a read-only search field for ProfileFeedSearchRenderer and sends taps back through that
 * renderer. A tap on the overlay box reports the current model to the listener. A tap on the small
 * end target emits a copy with an empty query on changes.
 */
package profile.renderers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.compose.widgets.SearchTextField

internal class SearchInputContent(private val renderer: ProfileFeedSearchRenderer) {

    private fun onTextChanged(text: String) {
        // Typed text is not forwarded.
    }

    private fun onClearClick() {
        // The cleared copy goes to changes, not to the listener, and tryEmit drops it if the flow
        // cannot take it without suspending.
        renderer.changes.tryEmit(renderer.content.copy(query = ""))
    }

    private fun onSearchClick() {
        renderer.listener.onSearchChanged(renderer.content)
    }

    private fun onNoOp() {

    }

    @Composable
    fun render() {
            // The query is read from the renderer's plain property rather than Compose state, so
            // the field shows a new query only when bindContent sets the content again.
            val query = renderer.content.query
            SearchTextField(
                value = query,
                readOnly = true,
                onValueChange = ::onTextChanged,
                onClearButtonClick = ::onNoOp
            )
            Box(
                Modifier.fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .clickable(onClick = ::onSearchClick)
            ) {
                // The clear target is built only when the query is non-empty.
                if (CharSequenceUtils.isNotEmpty(renderer.content.query)) {
                    // A 14 dp square target at the field's end.
                    Box(Modifier.size(14.dp, 14.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = ::onClearClick)
                    )
                }
            }
        }
}
