package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow

internal class ToolbarTitleContent(
    private val state: State,
) : @Composable () -> Unit {

    @Composable
    fun renderTitle() {
        // The title is cut to one line with an ellipsis, so long text cannot grow the toolbar.
        Text(
            ProfileParamsRootContent.stateOf(state).title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    @Composable
    override fun invoke() {
        renderTitle()
    }
}
