/*
 * Composable toolbar title that shows state.title on a single line, cutting longer text with an
 * ellipsis; the title comes from the state given at construction.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal class ToolbarTitleContent(
    private val state: ProfileParamsUIState,
) : @Composable () -> Unit {

    @Composable
    fun renderTitle() {
        Text(
            state.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    @Composable
    override fun invoke() {
        renderTitle()
    }
}
