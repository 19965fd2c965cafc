/*
 * Renders the header row of the search suggestions list as a Compose renderer over SearchHeaderVM,
 * showing a title and an optional trailing action. The view model comes from `content`, which the
 * base renderer holds. Action taps reach the listener in two ways: through the whole-row click and
 * through the action label's own click. Whichever is tapped, the same SearchHeaderAction goes to
 * `ActionListener.onAction`.
 */
package classifieds.yalla.features.search.suggestions.renderers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.search.suggestions.models.SearchHeaderVM
import classifieds.yalla.shared.SimpleComposeViewRenderer

class SearchHeaderRenderer(private val listener: ActionListener) : SimpleComposeViewRenderer<SearchHeaderVM>() {


    @Composable
    override fun RenderCompose() {
        Row(
            modifier = Modifier
                .clickable { content.action?.let { listener.onAction(it) } }
                .padding(
                    start = Spacing.medium,
                    top = Spacing.small,
                    end = Spacing.medium,
                    bottom = Spacing.extraSmall,
                )
                .fillMaxWidth()
        ) {
            // A weight of 1 lets the title take all width left after the action. This pushes the
            // action label to the trailing edge.
            Header(modifier = Modifier.weight(weight = 1f), title = content.text)
            content.action?.let { Action(it) }
        }
    }

    @Composable
    private fun Action(action: SearchHeaderVM.SearchHeaderAction) {
        // Only Clear draws a label. Any other action draws nothing here, yet it is still sent to
        // the listener by the row-level click.
        when (action) {
            SearchHeaderVM.SearchHeaderAction.Clear ->
                Text(
                    text = stringResource(id = action.actionTextRes),
                    modifier = Modifier.clickable { listener.onAction(action) },
                    color = AppTheme.colors.accent,
                    style = AppTheme.typography.label
                )
            else -> Unit
        }
    }

    @Composable
    private fun Header(modifier: Modifier, title: String) {
        Text(
            text = title,
            modifier = modifier,
            color = AppTheme.colors.neutral.secondaryText,
            style = AppTheme.typography.title
        )
    }

    interface ActionListener {
        fun onAction(action: SearchHeaderVM.SearchHeaderAction)
    }
}
